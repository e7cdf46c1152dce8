/*
 * Wraps two DJep parsers built with identical settings, so that one expression can be evaluated
 * alongside a chain of its symbolic derivatives. The function text is parsed into funcParser and,
 * as a starting copy, into derivParser. Each computeDeriv call differentiates the latest
 * derivative text with funcParser's symbolic tools and hands the result to derivParser, so
 * evalFunc and evalDeriv read whatever tree their parser parsed last. Variables are declared in
 * one of three modes: a single name, an array of names, or both together. Evaluation just rebinds
 * those names before reading the value. Set variables, constants and complex support before
 * parseExpression so that both parsers know them.
 */
package com.bribefen.functionparser;

import com.bribefen.complex.Complex;

import org.lsmp.djep.djep.DJep;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.Factorial;

/**
* FunctionParser - A class that parses string expressions written in 
* algebraic form which may contain any combination of standard and
* user-defined constants, variables, operators and functions.
* It can evaluate the expression and its symbolic derivatives.
*/

public class FunctionParser
{
	// Function/Derivative Attributes
	private boolean implicitMultiplication = true;
	private DJep funcParser = null;
	private DJep derivParser = null;
	private String funcInput = null;
	private String variable = null;
	private String variables[] = null;
	private boolean multiDimensional = false;
	private boolean useAllVariables = false;
	private double variableValue = 0.0d;
	private String derivInput = null;
	private boolean funcHasError = false;
	private boolean derivHasError = false;
	private String funcErrorInfo = null;
	private String derivErrorInfo = null;
	private String constantName = null;
	private double constantValue = 0.0d;
	private int whichDeriv = 0;
	private boolean complex = false;
	
	// Constructors
	public FunctionParser()
	{
		// Implicit multiplication, undeclared names and the standard differentiation rules are
		// enabled in both parsers, and "fact" is added as a factorial function; nothing is parsed
		// here, so funcInput stays null until parseExpression(String) is called.
		funcParser = new DJep();
		funcParser.addStandardFunctions();
		funcParser.addStandardConstants();
		funcParser.setAllowUndeclared(true);
		funcParser.setAllowAssignment(true);
		funcParser.setImplicitMul(true);
		funcParser.addStandardDiffRules();
		funcParser.addFunction("fact", new Factorial());
		derivParser = new DJep();
		derivParser.addStandardFunctions();
		derivParser.addStandardConstants();
		derivParser.setAllowUndeclared(true);
		derivParser.setAllowAssignment(true);
		derivParser.setImplicitMul(true);
		derivParser.addStandardDiffRules();
		derivParser.addFunction("fact", new Factorial());
		variable = "x";
	}
	
	public FunctionParser(String funcInput, String variable)
	{
		this.funcInput = funcInput;
		this.variable = variable;
		funcParser = new DJep();
		funcParser.addStandardFunctions();
		funcParser.addStandardConstants();
		funcParser.setAllowUndeclared(true);
		funcParser.setAllowAssignment(true);
		funcParser.setImplicitMul(true);
		funcParser.addStandardDiffRules();
		funcParser.addFunction("fact", new Factorial());
		derivParser = new DJep();
		derivParser.addStandardFunctions();
		derivParser.addStandardConstants();
		derivParser.setAllowUndeclared(true);
		derivParser.setAllowAssignment(true);
		derivParser.setImplicitMul(true);
		derivParser.addStandardDiffRules();
		derivParser.addFunction("fact", new Factorial());
		parseExpression(funcInput);
	}
	
	/**
	 * Declares the names in multi-variable mode; the single variable field stays null, so methods
	 * that bind it need setVariable or setVariables(String, String[]) first.
	 */
	public FunctionParser(String funcInput, String[] variables)
	{
		this.funcInput = funcInput;
		this.variables = variables;
		multiDimensional = true;
		funcParser = new DJep();
		funcParser.addStandardFunctions();
		funcParser.addStandardConstants();
		funcParser.setAllowUndeclared(true);
		funcParser.setAllowAssignment(true);
		funcParser.setImplicitMul(true);
		funcParser.addStandardDiffRules();
		funcParser.addFunction("fact", new Factorial());
		derivParser = new DJep();
		derivParser.addStandardFunctions();
		derivParser.addStandardConstants();
		derivParser.setAllowUndeclared(true);
		derivParser.setAllowAssignment(true);
		derivParser.setImplicitMul(true);
		derivParser.addStandardDiffRules();
		derivParser.addFunction("fact", new Factorial());
		parseExpression(funcInput);
	}
	
	// Behavior
	public void simplifyFunc()
	{
		try
		{
			// Round-trips the text through parse, simplify and toString, so funcInput is replaced
			// by its simplified form; on a parse failure the text is left as it was.
			funcInput = funcParser.toString(funcParser.simplify(funcParser.parse(funcInput)));
		}
		catch (ParseException e)
		{
			funcHasError = true;
		}
		// Re-parsing installs the simplified tree for evalFunc; derivParser is not touched, so the
		// derivative chain keeps its own text.
		funcParser.addVariable(variable, 0.0d);
		funcParser.parseExpression(funcInput);
	}
	
	// parseExpression for when function is already set
	public void parseExpression()
	{
		// Restarts the derivative chain from the function itself, so the next computeDeriv gives
		// the first derivative and evalDeriv before it evaluates the function.
		derivInput = funcInput;
		funcHasError = false;
		funcErrorInfo = null;
		derivHasError = false;
		derivErrorInfo = null;
		// useAllVariables is tested first, so it wins even when multiDimensional is also true, and
		// it declares the single name plus every array name in both parsers.
		if (useAllVariables)
		{	
			funcParser.addVariable(variable, 0.0d);
			derivParser.addVariable(variable, 0.0d);
			for (int i = 0; i <= variables.length - 1; i++)
			{
				funcParser.addVariable(variables[i], 0.0d);
				derivParser.addVariable(variables[i], 0.0d);
			}
		}
		else if (multiDimensional)
		{
			for (int i = 0; i <= variables.length - 1; i++)
			{
				funcParser.addVariable(variables[i], 0.0d);
				derivParser.addVariable(variables[i], 0.0d);
			}
		}
		else
		{
			funcParser.addVariable(variable, 0.0d);
			derivParser.addVariable(variable, 0.0d);
		}
		funcParser.parseExpression(funcInput);
		if (funcParser.getErrorInfo() != null)
		{
			funcHasError = true;
			funcErrorInfo = funcParser.getErrorInfo();
		}
		derivParser.parseExpression(derivInput);
		if (derivParser.getErrorInfo() != null)
		{
			derivHasError = true;
			derivErrorInfo = derivParser.getErrorInfo();
		}
	}
	
	/**
	 * Same steps as parseExpression(), after first storing the new text as the function.
	 */
	public void parseExpression(String funcInput)
	{
		this.funcInput = funcInput;
		derivInput = funcInput;
		funcHasError = false;
		funcErrorInfo = null;
		derivHasError = false;
		derivErrorInfo = null;
		if (useAllVariables)
		{	
			funcParser.addVariable(variable, 0.0d);
			derivParser.addVariable(variable, 0.0d);
			for (int i = 0; i <= variables.length - 1; i++)
			{
				funcParser.addVariable(variables[i], 0.0d);
				derivParser.addVariable(variables[i], 0.0d);
			}
		}
		else if (multiDimensional)
		{
			for (int i = 0; i <= variables.length - 1; i++)
			{
				funcParser.addVariable(variables[i], 0.0d);
				derivParser.addVariable(variables[i], 0.0d);
			}
		}
		else
		{
			funcParser.addVariable(variable, 0.0d);
			derivParser.addVariable(variable, 0.0d);
		}
		funcParser.parseExpression(funcInput);
		if (funcParser.getErrorInfo() != null)
		{
			funcHasError = true;
			funcErrorInfo = funcParser.getErrorInfo();
		}
		derivParser.parseExpression(derivInput);
		if (derivParser.getErrorInfo() != null)
		{
			derivHasError = true;
			derivErrorInfo = derivParser.getErrorInfo();
		}
	}
	
	// evalFunc methods for numeric types
	public double evalFunc(double x)
	{
		funcParser.addVariable(variable, x);
		return funcParser.getValue();
	}
	
	public double evalFunc(double x, double y)
	{
		// Needs at least two names in variables; the first is bound to x and the second to y.
		funcParser.addVariable(variables[0], x);
		funcParser.addVariable(variables[1], y);
		return funcParser.getValue();
	}
	
	public Complex evalFunc(Complex z)
	{
		// Binds the complex argument directly, which relies on setComplex(true) having added
		// complex support; the parser's result is wrapped in the package's own Complex type.
		funcParser.addVariable(variable, z);
		return new Complex(funcParser.getComplexValue());
	}
	
	public double evalFunc(int x)
	{	
		funcParser.addVariable(variable, x);
		return funcParser.getValue();
	}

	public double evalFunc(double[] variableVals)
	{
		// Pairs each value with the name at the same index, so variableVals may be shorter than
		// variables but not longer; names not listed keep their previous values.
		for (int i = 0; i <= variableVals.length - 1; i++)
		{
			funcParser.addVariable(variables[i], variableVals[i]);
		}
		return funcParser.getValue();
	}

	public double evalFunc(double t, double[] variableVals)
	{
		// Suits the useAllVariables mode, such as an equation in t and state values: the single
		// name gets t before the array names are bound.
		funcParser.addVariable(variable, t);
		for (int i = 0; i <= variableVals.length - 1; i++)
		{
			funcParser.addVariable(variables[i], variableVals[i]);
		}
		return funcParser.getValue();
	}
	
	public void setImplicitMultiplication(boolean value)
	{
		// Only funcParser changes; derivParser keeps the implicit multiplication switched on in
		// the constructor.
		funcParser.setImplicitMul(value);
		implicitMultiplication = value;
	}
	
	public boolean getImplicitMultiplication()
	{
		return implicitMultiplication;
	}
	
	public void setVariable(String variable)
	{
		this.variable = variable;
		// Clears only the multi-variable flag; useAllVariables stays as it was and still takes
		// priority in parseExpression, and derivParser learns the name at the next parse.
		multiDimensional = false;
		funcParser.addVariable(variable, 0.0d);
	}
	
	public String getVariable()
	{
		return variable;
	}
	
	public void setVariables(String[] variables)
	{
		this.variables = variables;
		multiDimensional = true;
		for (int i = 0; i <= variables.length - 1; i++)
		{
			funcParser.addVariable(variables[i], 0.0d);
		}
		
	}
	
	public void setVariables(String variable, String[] variables)
	{
		this.variable = variable;
		this.variables = variables;
		multiDimensional = false;
		useAllVariables = true;
		funcParser.addVariable(variable, 0.0d);
		for (int i = 0; i <= variables.length - 1; i++)
		{
			funcParser.addVariable(variables[i], 0.0d);
		}
	}
	
	public void removeVariable(String variable)
	{
		funcParser.removeVariable(variable);
	}
	
	public void removeVariables(String[] variables)
	{
		for (int i = 0; i <= variables.length - 1; i++)
		{
			funcParser.removeVariable(variables[i]);
		}
	}
	
	public void removeVariables(String variable, String[] variables)
	{
		funcParser.removeVariable(variable);
		for (int i = 0; i <= variables.length - 1; i++)
		{
			funcParser.removeVariable(variables[i]);
		}
	}
	
	public String[] getVariables()
	{
		return variables;
	}
	
	public void setVariableValue(double variableValue)
	{
		// Stored only; no parser reads this value, so evaluation still needs an evalFunc argument.
		this.variableValue = variableValue;
	}
	
	public double getVariableValue()
	{
		return variableValue;
	}
	
	public boolean funcHasError()
	{
		// Asks funcParser directly, so the answer reflects its latest parse, including those done
		// by simplifyFunc and funcHasVariable, rather than the flag set in parseExpression.
		return funcParser.hasError();
	}
	
	public String getFuncErrorInfo()
	{
		return funcParser.getErrorInfo();
	}
	
	public boolean derivHasError()
	{
		return derivHasError;
	}
	
	public String getDerivErrorInfo()
	{
		return derivParser.getErrorInfo();
	}
	
	public int getWhichDeriv()
	{
		return whichDeriv;
	}
	
	public void computeDeriv()
	{
		try
		{
			// Differentiates the current derivative text with respect to the single name, so
			// repeated calls walk down the chain: for x^3 the first call yields an expression
			// equal to 3x^2 and the second one equal to 6x, leaving whichDeriv at 2. On a parse
			// failure derivInput is kept and the counter still advances.
			derivInput = funcParser.toString(funcParser.simplify(funcParser.differentiate(funcParser.parse(derivInput), variable)));
		}
		catch (ParseException e)
		{
			derivHasError = true;
		}
		// derivParser gets the new text so that evalDeriv evaluates this derivative.
		derivParser.addVariable(variable, 0.0d);
		derivParser.parseExpression(derivInput);
		whichDeriv++;
	}
	
	public String getDeriv()
	{
		return derivInput;
	}
	
	// evalDeriv methods for numeric types
	public double evalDeriv(double x)
	{
		// Reads derivParser's last tree, which is the function itself until computeDeriv has run
		// once after parsing.
		derivParser.addVariable(variable, x);
		return derivParser.getValue();
	}
	
	public Complex evalDeriv(Complex z)
	{
		derivParser.addVariable(variable, z);
		return new Complex(derivParser.getComplexValue());
	}
	
	public double evalDeriv(int x)
	{	
		derivParser.addVariable(variable, x);
		return derivParser.getValue();
	}
	
	public boolean funcHasVariable(String testVariable)
	{
		boolean val = false;
		// With undeclared names allowed, re-parsing recreates the name only if the expression uses
		// it. When it does, its value is reset to zero; when it does not, the name stays removed
		// from funcParser.
		funcParser.removeVariable(testVariable);
		funcParser.parseExpression(funcInput);
		if (funcParser.getVar(testVariable) != null)
		{
			val = true;
			funcParser.addVariable(testVariable, 0.0d);
		}
		return val;
	}
	
	public void setUseAllVariables(boolean useAllVariables)
	{
		this.useAllVariables = useAllVariables;
	}
	
	public boolean getUseAllVariables()
	{
		return useAllVariables;
	}
	
	public boolean isComplex()
	{
		return complex;
	}
	
	public void setComplex(boolean complex)
	{
		this.complex = complex;
		// Complex support is only ever added; passing false clears the flag but leaves anything
		// added earlier in place in both parsers.
		if (complex)
		{
			funcParser.addComplex();
			derivParser.addComplex();
		}
	}
	
	public void setFuncInput(String funcInput)
	{
		// Only stores the text; call parseExpression() afterwards for evalFunc and evalDeriv to
		// see it.
		this.funcInput = funcInput;
	}
	
	public String getFuncInput()
	{
		return funcInput;
	}
	
	public void setDerivInput(String derivInput)
	{
		// computeDeriv differentiates from this text next, but derivParser is not re-parsed, so
		// evalDeriv keeps the old tree until then.
		this.derivInput = derivInput;
	}
	
	public String getDerivInput()
	{
		return derivInput;
	}
	
	public void setConstant(String constantName, double constantValue)
	{
		// Every constant set stays in force, in both parsers. Only a constant of the same name is
		// removed, so that it can take its new value.
		this.constantName = constantName;
		// These two fields remember only the most recent constant.
		this.constantValue = constantValue;
		funcParser.removeVariable(constantName);
		funcParser.addConstant(constantName, constantValue);
		derivParser.removeVariable(constantName);
		derivParser.addConstant(constantName, constantValue);
	}
}
