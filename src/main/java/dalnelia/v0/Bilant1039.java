package dalnelia.v0;

import java.util.Date;

/**
 * Type: Evidence structure  class ==> one for each tag
 */
public class Bilant1039 extends DataObjectRoot
{
   /**
    * One tag per object, so _attribFullList has a single slot and the only valid index is 0.
    */
   public static final int TAG_COUNT = 1;
		
   // Index de identificare pentru atributul filter
   public static final int ID_INT_BILANT1039 = 0;
   
	// The list of properties - public and private - as many as the validator need
	
	String _luna;
	/**
	 * Each attribute keeps its raw text, the parsed value where there is one (_f), and whether it
	 * passed its check (_ok).
	 */
	long _luna_f;
	boolean _luna_ok;
	String _an;
	long _an_f;
	boolean _an_ok;
	String _data_S;
	Date _data_S_f;
	boolean _data_S_ok;
	String _cui;
	boolean _cui_ok;
	String _den;
	boolean _den_ok;
	String _adresa;
	boolean _adresa_ok;
	String _telefon;
	boolean _telefon_ok;
	String _regCom;
	boolean _regCom_ok;
	String _caen;
	boolean _caen_ok;
	String _bifaMC;
	long _bifaMC_f;
	boolean _bifaMC_ok;
	String _bifaDD;
	long _bifaDD_f;
	boolean _bifaDD_ok;
	String _tip_situatie;
	long _tip_situatie_f;
	boolean _tip_situatie_ok;
	String _tipBIL;
	boolean _tipBIL_ok;
	String _codTT;
	long _codTT_f;
	boolean _codTT_ok;
	String _codJJ;
	long _codJJ_f;
	boolean _codJJ_ok;
	String _codPP;
	long _codPP_f;
	boolean _codPP_ok;
	String _nume_admin;
	boolean _nume_admin_ok;
	String _nume_intocmit;
	boolean _nume_intocmit_ok;
	String _calit_intocmit;
	long _calit_intocmit_f;
	boolean _calit_intocmit_ok;
	String _nri_intocmit;
	boolean _nri_intocmit_ok;
	String _totalPlata_A;
	long _totalPlata_A_f;
	boolean _totalPlata_A_ok;
	
	/**
	 * TAG_COUNT sizes the per-tag attribute list array held by DataObjectRoot.
	 */
	public Bilant1039(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	// Here the validation is done
	public void checkTag(int index)
	{
		// Must run before the first attribute of this tag is read. endValidation closes the read
		// at the end.
		startValidation(index);

		// Each call's parsed value and status are taken from shared fields of _validator, so they
		// are copied straight after the call, before the next read. luna must lie in 1..12 and an
		// in 2012..2100.
		_luna = _validator.nextAttributeInInterval(1L,12L, "luna", 0,1,1); _luna_f = _validator._integerValue; _luna_ok = _validator._attributeOK;
		_an = _validator.nextAttributeInInterval(2012L,2100L, "an", 0,1,1); _an_f = _validator._integerValue; _an_ok = _validator._attributeOK;
		
		// Extragere doar ultima valoare "curenta" de plata a bilantului depus
		if( _validator._extractValuesFlag==1)
		   return;
			 
		 // When _extractValuesFlag is 1 the method has already returned. In that case only luna
		 // and an are read, endValidation does not run, and the remaining fields keep their
		 // initialization() values.
		 _data_S = _validator.nextAttribute("data_S", 0,3,1); _data_S_f = _validator._dateValue; _data_S_ok = _validator._attributeOK;
		_cui = _validator.nextAttributeAsCui("cui", 1); _cui_ok = _validator._attributeOK;
		_den = _validator.nextAttribute("den", 50,4,0); _den_ok = _validator._attributeOK;
		_adresa = _validator.nextAttribute("adresa", 200,4,0); _adresa_ok = _validator._attributeOK;
		_telefon = _validator.nextAttribute("telefon", 15,4,0); _telefon_ok = _validator._attributeOK;
		_regCom = _validator.nextAttribute("regCom", 18,4,1); _regCom_ok = _validator._attributeOK;
		_caen = _validator.nextAttributeInList(_params._coduriCaen,"caen",4,4,1); _caen_ok = _validator._attributeOK;
		_bifaMC = _validator.nextAttributeInInterval(0L,1L, "bifaMC", 0, 1,1); _bifaMC_f = _validator._integerValue; _bifaMC_ok = _validator._attributeOK;
		_bifaDD = _validator.nextAttributeInInterval(0L,1L, "bifaDD", 0, 1,1); _bifaDD_f = _validator._integerValue; _bifaDD_ok = _validator._attributeOK;
		_tip_situatie = _validator.nextAttributeInInterval(1L,2L, "tip_situatie", 0, 1,1); _tip_situatie_f = _validator._integerValue; _tip_situatie_ok = _validator._attributeOK;
		_tipBIL = _validator.nextAttributeInList(_params._tipBil, "tipBIL", 2,4,1);  _tipBIL_ok = _validator._attributeOK;
		_codTT = _validator.nextAttributeInList(_params._listaCodJud, "codTT", 0, 1, 1); _codTT_f = _validator._integerValue; _codTT_ok = _validator._attributeOK;
		_codJJ = _validator.nextAttributeInList(_params._listaCodJud, "codJJ", 0, 1, 1); _codJJ_f = _validator._integerValue; _codJJ_ok = _validator._attributeOK;
		_codPP = _validator.nextAttributeInList(_params._nomenProp, "codPP", 0, 1, 1); _codPP_f = _validator._integerValue; _codPP_ok = _validator._attributeOK;
		_nume_admin = _validator.nextAttribute("nume_admin", 75, 4, 1); _nume_admin_ok = _validator._attributeOK;
		_nume_intocmit = _validator.nextAttribute("nume_intocmit", 75, 4, 0); _nume_intocmit_ok = _validator._attributeOK;
		_calit_intocmit = _validator.nextAttributeInList(_params._nomenCalit, "calit_intocmit", 0, 1, 0); _calit_intocmit_f = _validator._integerValue; _calit_intocmit_ok = _validator._attributeOK;
		_nri_intocmit = _validator.nextAttribute("nri_intocmit", 15, 4, 0); _nri_intocmit_ok = _validator._attributeOK;
		// The interval 0..0 accepts only the value 0.
		_totalPlata_A = _validator.nextAttributeInInterval(0L,0L, "totalPlata_A", 0, 1,1); _totalPlata_A_f = _validator._integerValue; _totalPlata_A_ok = _validator._attributeOK;
		
		endValidation(index);
	}

	// Cross-attribute rules checked after the tag attributes were read
	public void aggregation(int index)
	{
	  // R5 Anul atributului data_S = atributul an
		if(_data_S_ok)
		    if(!(_data_S_f.getYear() + 1900 == _an_f))
				_validator.addError(1,"R5","",_validator.fillParams("Anul atributului data_S (@0@) = atributul an (@1@)",new Object[]{_data_S,_an}));		

	    // R5.1 Luna atributului data_S = atributul luna
		if(_data_S_ok)
		    if(!(_data_S_f.getMonth() + 1 == _luna_f))
				_validator.addError(1,"R5.1","",_validator.fillParams("Luna atributului data_S (@0@) = atributul luna (@1@)",new Object[]{_data_S,_luna}));		
        	    
  	    // R18.1 codJJ prin care se justifica  =  codTT - judetul din care se depune bilantul- in conditia ca bilantul sa nu fie consolidat,
        // 	     adica bifa "bilant consolidat", este pe 0
		if( _bifaMC_f == 0 )
		{
			// The branch tests _bifaMC_f alone, not _bifaMC_ok. A value of 0 selects R18.1, where
			// codJJ and codTT are compared as parsed numbers, not as text.
			if (!(_codJJ_f == _codTT_f))
				_validator.addError(1,"R18.1","",_validator.fillParams("Daca bifaMC = 0 atunci codJJ (@0@) = codTT (@1@)",new Object[]{_codJJ,_codTT}));
		}
		else  // codJJ  = 41 -  pentru bifaMC = 1 =bilantul este consolidat, pentru toate judetele
		{
	  		// Any non-zero _bifaMC_f reaches this branch. For a consolidated balance, codJJ must
	  		// be 41.
	  		if (!(_codJJ_f == 41L))
				_validator.addError(1,"R18.2","",_validator.fillParams("Daca bifaMC = 1 atunci codJJ (@0@) = 41",new Object[]{_codJJ}));	
	  	}	
	
		
/// R.21 =====	(tip_situatie) Tip bilant	= 1 bilant normal	 sau  2 bilant de lichidare		
		
		// R21.1  	(nume_intocmit) Numele persoanei care intocmeste bilantul - obligatoriu in cazul bilantului normal
		if (_tip_situatie_f == 1L)
			if (_nume_intocmit == null )
				_validator.addError(1,"R21.1","",_validator.fillParams("Daca tip situatie = 1 atunci nume_intocmit (@0@) <> null",new Object[]{_nume_intocmit}));
		
		// R21.2  	(nume_intocmit) Numele persoanei care intocmeste bilantul - neobligatoriu in cazul bilantului de lichidare
		if (_tip_situatie_f == 2L)
			if (_nume_intocmit != null )
				_validator.addError(1,"R21.2","",_validator.fillParams("Daca tip situatie = 2 atunci nume_intocmit (@0@) = null",new Object[]{_nume_intocmit}));

		
		
/// R.22 =====	(tip_situatie) Tip bilant	= 1 bilant normal	 sau  2 bilant de lichidare			
		
		// R22.1  	(calit_intocmit) Calitatea persoanei care intocmeste bilantul - obligatoriu in cazul bilantului normal		
		if (_tip_situatie_f == 1L)
			if (_calit_intocmit == null )
				_validator.addError(1,"R22.1","",_validator.fillParams("Daca tip situatie = 1 atunci calit_intocmit (@0@) trebuie preluat din nomenclatorul calitate intocmit",new Object[]{_calit_intocmit}));
		
		// R22.2  	(calit_intocmit) Calitatea persoanei care intocmeste bilantul - neobligatoriu si nu se preiau valori din nomenclator- in cazul bilantului de lichidare
		if (_tip_situatie_f == 2L)
			if (_calit_intocmit != null )
				_validator.addError(1,"R22.2","",_validator.fillParams("Daca tip situatie = 2 atunci calit_intocmit (@0@) = null",new Object[]{_calit_intocmit}));

				
	}

	// Initialization
    public void initialization()
	{
    	// Every field goes back to null, 0 or false so nothing from an earlier tag carries over.
    	// The R21 and R22 rules in aggregation treat null as an absent attribute, so the text
    	// fields must start as null.
    	_luna = null; _luna_f = 0; _luna_ok = false;
		_an = null; _an_f = 0; _an_ok = false;
		_data_S = null; _data_S_f = null; _data_S_ok = false;
		_cui = null; _cui_ok = false;
		_den = null; _den_ok = false;
		_adresa = null; _adresa_ok = false;
		_telefon = null; _telefon_ok = false;
		_regCom = null; _regCom_ok = false;
		_caen = null; _caen_ok = false;
		_bifaMC = null; _bifaMC_f = 0; _bifaMC_ok = false;
		_bifaDD = null; _bifaDD_f = 0; _bifaDD_ok = false;
		_tip_situatie = null; _tip_situatie_f = 0; _tip_situatie_ok = false;
		_tipBIL = null;  _tipBIL_ok = false;   
		_codTT = null; _codTT_f = 0; _codTT_ok = false;  
		_codJJ = null; _codJJ_f = 0; _codJJ_ok = false;
		_codPP = null; _codPP_f = 0; _codPP_ok = false;
		_nume_admin = null; _nume_admin_ok = false;
		_nume_intocmit = null; _nume_intocmit_ok = false;
		_calit_intocmit = null; _calit_intocmit_f = 0; _calit_intocmit_ok = false;
		_nri_intocmit = null; _nri_intocmit_ok = false;
		_totalPlata_A = null; _totalPlata_A_f = 0; _totalPlata_A_ok = false;
	}
 }
