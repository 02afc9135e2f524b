package dalnelia;

import dec.ValidatorRoot;

/**
 * Type: System Class
 * Usage: implements certain functionality from the base class. - do not modify
 */
public class Validator extends ValidatorRoot
{
	// Type of the validator - "s" for system, "f"-for fisc
	// and a short string as a validator ID
	// The declaration name must some how match with the class name
	public static final String DECLARATION_name = "s1039";

	// Here is the list of supported versions
	// The last version must be at end of the list
	private static String[] _dateVersionTable =
	{
		"2012-01 J1.0.3 0 0 2015-03-23",  
	};

	public Validator()
	{
		// Both arguments are static, so every Validator instance registers the same declaration
		// name and version list.
		initialize(DECLARATION_name,_dateVersionTable);
	}

}
