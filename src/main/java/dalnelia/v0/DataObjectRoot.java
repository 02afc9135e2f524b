package dalnelia.v0;

import dalnelia.Parameters;

/**
 * Type: Evidence Redefine for Abstract dataObject class ==> one for each tag
 */
public abstract class DataObjectRoot
{
	ValidatorImpl _validator;
	Parameters _params;
	DataObjectRoot _parent;
	Object[] _attribFullList;

	// Constructor
	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int numTags)
	{
		_validator = validator; _parent = parent;
		// Needs _validator already set. It also writes _indexOfPair into the Parameters object
		// returned by the validator.
		setParams();
		// A tag count of 0 still gets one slot, so index 0 is always valid.
		_attribFullList = new Object[(numTags!=0)?numTags:1];
		for(int i=0;i<_attribFullList.length;i++)
			_attribFullList[i] = null;
	}

	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent)
	{
		this(validator, parent,1);
	}

	protected void startValidation(int index)
	{
		_validator.initializeAtribList(_attribFullList[index]);
	}
	protected void endValidation(int index)
	{
		Object x = _validator.finalizeAttribCheck();
		// A null result keeps the list stored earlier for this index.
		if (x!=null)
			_attribFullList[index] = x;
	}


	public void setParent(DataObjectRoot parent)
	{
		_parent = parent;
	}

	// This method identify classe that holds parameter
	// IS NEEDED IF THE VALIDATOR USES PARAMETERS
	public void setParams()
	{
		_params = (Parameters)_validator.getParams();
		_params._indexOfPair = _validator._info._indexOfPair;
	}


}
