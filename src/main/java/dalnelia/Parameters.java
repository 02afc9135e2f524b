package dalnelia;

/**
 * Type: System Class
 * Usage: List of parameter needed in the validation process
 */
public abstract class Parameters
{
	/**
	 * Same value as Validator.DECLARATION_name, so code holding only a Parameters reference can
	 * read the declaration name.
	 */
	public static final String DECLARATION_name = Validator.DECLARATION_name;

	// Nomenclatoare
 	  
	// caen
	public String[] _coduriCaen;

	// tip_bilant
	public String[] _tipBil;
	
	// codTT ==== nomenclator judet ====
	public Long[] _listaCodJud;
	
	// codPP === nomenclator proprietate juridica ===
	public Long[] _nomenProp;	

	// nomenclator calitate intocmit ===
	public Long[] _nomenCalit;	
	
	// nomen baza S - structura  
	public static class Nomen implements Comparable
	{
		public int _code;
		public String _name;
		public Nomen(int code, String name)
		{
			_code= code; _name= name;
		}
		public Nomen(){}			
		/**
		 * Only _code decides the order and _name is ignored, so two entries with the same code
		 * compare as equal.
		 */
		public int compareTo(Object parComp) // ascending by code
		{
			return _code - ((Nomen) parComp)._code;
		}
	}
	
	
	// nomenclator calitate intocmit ===
	public Nomen[] _nomenCalits;	
	
	
	// nomenclator proprietate juridica ===
	public Nomen[] _nomenProps;
	
		
	// Fields for identify the equal attribules to declaration ------ 
	// Determin the pair of declaration and  the "submit" site - this
	public int _indexOfPair;	
	

	
}
