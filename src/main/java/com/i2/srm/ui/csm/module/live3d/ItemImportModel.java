package com.i2.srm.ui.csm.module.live3d;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ExcaliburComponentModel;

/**
 * Holds one state's item set and the pipe-separated labels that the XML lists.
 */
public class ItemImportModel extends ExcaliburComponentModel {
	
	// The catalog form that the items query reads; internal items read live3dForm + "_INT".
	public static final String live3dForm = "LIVE3D";
	
	XDItemSet _itemSet;
	String _requiredProps;
	
	// The connection, the second argument and the page are not kept: nothing here reads them.
	public ItemImportModel(XDConnection xdc, Object unused, String page) {
	}
	
	public XDItemSet getItemSet() {
		return _itemSet;
	}
	
	public void setItemSet(XDItemSet itemSet) {
		_itemSet = itemSet;
	}
	
	public String getRequiredProps() {
		return _requiredProps;
	}
	
	public void setRequiredProps(String requiredProps) {
		_requiredProps = requiredProps;
	}
	
}
