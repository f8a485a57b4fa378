/*
 * Renders the model's current item set as XML, picking the layout from the same event names the
 * handler uses. Category items produce a Properties list of the requested columns, then one Row
 * per item with Col name/value entries. Cross references produce an empty Row per item whose
 * attributes hold the two linked item ids. Item-to-organization links produce a Row with ItemID
 * and OrgCode attributes. Each Next event shares its first event's layout, so every page has the
 * same shape. Request parameters are read again here, so they must match the ones the handler
 * queried with.
 */
package com.i2.srm.ui.csm.module.live3d;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburXMLData;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.util.Hashtable;

public class ItemImportXMLData extends ExcaliburXMLData {
	
	/**
	 * The model holds the item set and the required property list, the request supplies event and
	 * parameters, and the component resolves the event name.
	 */
	ItemImportModel _model;
	PageRequest _req = null;
	ItemImportComponent _comp;
	
	public ItemImportXMLData(PageRequest req, ItemImportModel model, ItemImportComponent comp)
			throws XDException {
		super(comp, req);
		
		_model = model;
		_comp = comp;
		_req = req;
	}
	
	/**
	 * Writes only the rows of the page the item set currently holds.
	 */
	public void toXML(XMLData xmldata) throws Exception {
		try {
			String event = _comp.getEvent(_req);
			
			if (event.equalsIgnoreCase("GetItemsForCategory")
					|| event.equalsIgnoreCase("GetItemsForCategoryNext")) {
				
				XDItemSet itemSet = _model.getItemSet();
				int numberOfColumns = itemSet.getNumberOfColumns();
				
				String requiredProps = _model.getRequiredProps();
				
				xmldata.addStartTag("Properties");
				
				for (int column = 0; column < numberOfColumns; column++) {
					XDFormProperty p = itemSet.getXDFormProperty(column);
					String propName = p.getLabel();
					// Columns are matched by label, not DB name. For example, with "Name|Desc|", a
					// column labelled "Desc" matches "Desc|". The same test picks columns for each
					// row, so the header and the rows stay in step.
					if (requiredProps.contains(propName + "|")) {
						Hashtable attributes = new Hashtable();
						attributes.put("name", propName);
						xmldata.addString("Property", "", attributes);
					}
				}
				
				xmldata.addEndTag("Properties");
				
				String itemType = _req.getParameter("ITEM_TYPE");
				int numberOfRows = itemSet.getNumberOfRows();
				
				for (int row = 0; row < numberOfRows; row++) {
					XDItem item = itemSet.getXDItem(row);
					
					// For item type "I" the Row tag gets PLM_ITEM_ID and PLM_REVISION attributes,
					// taken from the form's SDM_PLM_ITEM_ID and SDM_PLM_REV values; each is left
					// out when its value is null.
					if (itemType.equals("I")) {
						// For classes that we request Int rev, we have to add the plm id and rev if not null to the meta data tag
						Hashtable attributes = new Hashtable();
						String val;

						val = item.getStringValue(itemSet.getXDForm().getXDFormPropertyByDBName("SDM_PLM_ITEM_ID"));
						
						if (val != null)
							attributes.put("PLM_ITEM_ID", val);
							
						val = item.getStringValue(itemSet.getXDForm().getXDFormPropertyByDBName("SDM_PLM_REV"));
						
						if (val != null)
							attributes.put("PLM_REVISION", val);

						xmldata.addStartTag("Row", attributes);
					} else {
						xmldata.addStartTag("Row");
					}
					
					for (int column = 0; column < numberOfColumns; column++) {
						XDFormProperty p = itemSet.getXDFormProperty(column);
						String propName = p.getLabel();
						
						if (requiredProps.contains(propName + "|")) {
							Hashtable attributes = new Hashtable();
							attributes.put("name", propName);
							
							// The value is read by column index. A null becomes an empty value so
							// every listed column still appears in every row.
							String val = item.getStringValue(column);
							
							if (val == null)
								val = "";
								
							attributes.put("value", val);
							xmldata.addString("Col", "", attributes);
						}
					}

					xmldata.addEndTag("Row");
				}
			} else if (event.equalsIgnoreCase("GetCrossRef")
					|| event.equalsIgnoreCase("GetCrossRefNext")) {
				String crossRefType = _req.getParameter("CrossRefType");
				
				String attrResultName1 = "";
				String attrResultName2 = "";
				String entityCDM1 = "";
				String entityCDM2 = "";
				
				// The first name in each pair is the base class of the side that goes into
				// attrResultName1, and the second the side that goes into attrResultName2. For
				// example, EI_TO_MI writes the enterprise item key as EI_ITEM_ID and the
				// manufacturer item key as MI_ITEM_ID.
				if (crossRefType.equals("EI_TO_MI")) {
					entityCDM1 = "CDM_ENTERPRISE_ITEM";
					entityCDM2 = "CDM_MANUFACTURER_ITEM";
					attrResultName1 = "EI_ITEM_ID";
					attrResultName2 = "MI_ITEM_ID";
				} else if (crossRefType.equals("EI_TO_SI")) {
					entityCDM1 = "CDM_ENTERPRISE_ITEM";
					entityCDM2 = "CDM_SUPPLIER_ITEM";
					attrResultName1 = "EI_ITEM_ID";
					attrResultName2 = "SI_ITEM_ID";
				} else if (crossRefType.equals("MI_TO_SI")) {
					entityCDM1 = "CDM_MANUFACTURER_ITEM";
					entityCDM2 = "CDM_SUPPLIER_ITEM";
					attrResultName1 = "MI_ITEM_ID";
					attrResultName2 = "SI_ITEM_ID";
				} else {
					throw new Exception("Unknown CrossRefType: " + crossRefType);
				}
				
				XDItemSet itemSet = _model.getItemSet();
				int numberOfColumns = itemSet.getNumberOfColumns();
				
				int numberOfRows = itemSet.getNumberOfRows();
				
				for (int row = 0; row < numberOfRows; row++) {
					XDItem item = itemSet.getXDItem(row);
					
					// A fresh attribute table per row; if no CDM_ITEM_ID column belongs to either
					// class, the Row is written with no attributes.
					Hashtable attributes = new Hashtable();

					for (int column = 0; column < numberOfColumns; column++) {
						XDFormProperty p = itemSet.getXDFormProperty(column);
						String propName = p.getDBName();
						
						// We always get the primary key and pointers, so the items appear twice.
						if (!propName.equals("CDM_ITEM_ID"))
							continue;
							
						// The side is chosen by the column's base class. Under EI_TO_SI, a
						// CDM_ITEM_ID column whose base class is CDM_SUPPLIER_ITEM goes to
						// SI_ITEM_ID.
						if (p.getBaseXDClass().getDBName().equals(entityCDM1)) {
							String val = item.getStringValue(p);
							
							if (val == null)
								val = "";
								
							attributes.put(attrResultName1, val);
						} else if (p.getBaseXDClass().getDBName().equals(entityCDM2)) {
							String val = item.getStringValue(p);
							
							if (val == null)
								val = "";
								
							attributes.put(attrResultName2, val);
						}
					}
					
					xmldata.addStartTag("Row", attributes);
					xmldata.addEndTag("Row");
				}
			} else if (event.equalsIgnoreCase("GetItemToOrg")
					|| event.equalsIgnoreCase("GetItemToOrgNext")) {
				String itemType = _req.getParameter("ItemType");
				
				String entityCDM1 = "";
				String entityCDM2 = "";
				String attrResultName1 = "";
				String attrResultName2 = "";
				String pointerPropName1 = "";
				String pointerPropName2 = "";
				
				// The pointer names pick which link properties are followed below. MI uses
				// CDM_MI_PTR and CDM_MANUFACTURER_PTR, and SI uses CDM_SI_PTR and
				// CDM_SUPPLIER_PTR.
				if (itemType.equals("MI")) {
					entityCDM1 = "CDM_MANUFACTURER_ITEM";
					entityCDM2 = "CDM_ORGANIZATION";
					attrResultName1 = "ITEM_ID";
					attrResultName2 = "CDM_ORGANIZATION_CODE";
					pointerPropName1 = "CDM_MI_PTR";
					pointerPropName2 = "CDM_MANUFACTURER_PTR";
				} else if (itemType.equals("SI")) {
					entityCDM1 = "CDM_SUPPLIER_ITEM";
					entityCDM2 = "CDM_ORGANIZATION";
					attrResultName1 = "ITEM_ID";
					attrResultName2 = "CDM_ORGANIZATION_CODE";
					pointerPropName1 = "CDM_SI_PTR";
					pointerPropName2 = "CDM_SUPPLIER_PTR";
				} else {
					throw new Exception("Unknown CrossRefType: " + itemType);
				}
				
				XDItemSet itemSet = _model.getItemSet();
				int numberOfRows = itemSet.getNumberOfRows();
				
				for (int row = 0; row < numberOfRows; row++) {
					XDItem item = itemSet.getXDItem(row);
					
					Hashtable attributes = new Hashtable();
					
					System.out.println("Row: " + row);
					
					{
						// Each value is read through the pointer's pointed primary key:
						// CDM_ITEM_ID for the item, CDM_ORGANIZATION_CODE for the organization. A
						// pointer missing from the form simply leaves its attribute out.
						XDFormProperty p = itemSet.getXDForm().getXDFormPropertyByDBName(pointerPropName1);
						
						if (p != null) {
							XDFormProperty pointedKey = p.getPointedPrimaryKeyByDBName("CDM_ITEM_ID");
							
							attributes.put("ItemID", item.getStringValue(pointedKey));
							System.out.println("ItemID: " + item.getStringValue(pointedKey));
						}
						
						p = itemSet.getXDForm().getXDFormPropertyByDBName(pointerPropName2);
						
						if (p != null) {
							XDFormProperty pointedKey = p.getPointedPrimaryKeyByDBName("CDM_ORGANIZATION_CODE");
							
							attributes.put("OrgCode", item.getStringValue(pointedKey));
							System.out.println("Org: " + item.getStringValue(pointedKey));
						}
					}
					
					// The Row carries only attributes and has no child elements.
					xmldata.addStartTag("Row", attributes);
					
					xmldata.addEndTag("Row");
				}
			}
		} catch (Exception ex) {
			// Failures are printed and rethrown, like the handler's, so no partial XML passes as
			// an answer.
			String msg = ex.getMessage();
			ex.printStackTrace();
			System.out.println("Error:" + ex);
			throw new ExcaliburException(ex, "eXcalibur: " + msg);
		}
	}
	
}
