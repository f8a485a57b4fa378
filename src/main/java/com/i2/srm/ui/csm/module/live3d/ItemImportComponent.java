package com.i2.srm.ui.csm.module.live3d;

import com.i2.ui.excalibur.ExcaliburComponent;

/**
 * The component that ItemImportEventHandler and ItemImportXMLData serve.
 */
public class ItemImportComponent extends ExcaliburComponent {
	
	public ItemImportComponent() {
		super("ItemImport");
	}
	
}
