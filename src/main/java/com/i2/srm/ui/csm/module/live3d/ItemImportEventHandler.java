/*
 * Answers the item import events by querying item data and keeping the resulting item set on a
 * component model. Each of the three query events goes through the same steps. It resolves a class
 * from request parameters and creates a fresh model stored under the current state. It then loads
 * a form, sets optional criteria on the form's helper form, and runs the query in batches of 500.
 * The matching "Next" events find that stored model again and move its item set forward one page.
 * Any failure is rethrown as an ExcaliburException whose message starts with "eXcalibur: ".
 */
package com.i2.srm.ui.csm.module.live3d;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDSortDirectionENC;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburEventHandler;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Event handler for an ExcaliburComponent; it keeps no state of its own, because each request's
 * results live on the model stored per state.
 */
public class ItemImportEventHandler extends ExcaliburEventHandler {
	
	public ItemImportEventHandler(ExcaliburComponent ec) {
		super(ec);
	}
	
	/**
	 * The event is matched case-insensitively, and a name matching no branch returns a null model.
	 * Any exception raised inside, including one from doInitModel, is wrapped again with the
	 * "eXcalibur: " prefix.
	 */
	public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest req) throws ExcaliburException {
		
		if (DiscoveryConstants.DEBUG)
			CommonFunc.debug("Inside ItemImportEventHandler.handleEvent curStateId=" + curStateId + " event=" + event);
		
		try {
			ItemImportModel model = null;
			
			if (event.equalsIgnoreCase("GetItemsForCategory")) {
				// A new model replaces any earlier one for this state, so each fresh query starts
				// over and drops the previous item set.
				model = (ItemImportModel) doInitModel(curStateId, req);
				
				XDConnection xdc = UIHelper.getSavedXDConnection(req);
				String categoryName = req.getParameter("CATEGORY");
				// The category is looked up by name here, while the other two query events look up
				// by DB name.
				XDClass xdClass = xdc.getXDClassByName(categoryName);

				if (xdClass == null)
					throw new Exception("Could not retrieve XDClass for category: " + categoryName);
					
				String formName = ItemImportModel.live3dForm;
				
				String itemType = req.getParameter("ITEM_TYPE");
				
				String timeStampValue = "";
				// The parameter is read as epoch milliseconds and formatted in the default time
				// zone and locale. For example, "86400000" becomes "02-Jan-70" in UTC. A missing
				// or non-numeric value is caught, which leaves the value empty so no time stamp
				// criterion is set.
				try {
					String lastModifiedDate = req.getParameter("lastModifiedDate");
					
					Date d = new Date(Long.parseLong(lastModifiedDate));
					timeStampValue = new SimpleDateFormat("dd-MMM-yy").format(d);
				} catch (Exception e) {
				}

				// Item type "I", in any case, selects the form named live3dForm plus "_INT".
				if (itemType.equalsIgnoreCase("I"))
					formName += "_INT";
					
				XDForm xdForm = xdClass.getXDFormByName(formName, true, true);

				if (xdForm == null)
					throw new Exception("Could not get form: " + formName);
					
				// "ORG" sets no item type criterion; every other value, "I" included, is written
				// into CDM_ITEM_TYPE on the helper form.
				if (!itemType.equalsIgnoreCase("ORG")) {
					XDFormProperty p = xdForm.getHelperXDForm().getXDFormPropertyByDBName("CDM_ITEM_TYPE");
					p.setStringValue(itemType);
				}
				
				if (!timeStampValue.equals("")) {
					XDFormProperty p = xdForm.getHelperXDForm().getXDFormPropertyByDBName("S_ROT_TIME_STAMP");
					// The criterion is the date preceded by ">", for example ">02-Jan-70".
					p.setStringValue(">" + timeStampValue);
				}
				
				String requiredProps = req.getParameter("Attributes");
				// With the separator added, the last attribute also ends in "|". For example,
				// "Name|Desc" becomes "Name|Desc|", so a contains check for "Desc|" matches it.
				requiredProps += "|"; // Fix problem with contains

				model.setRequiredProps(requiredProps);
				
				XDItemSet itemSet = xdForm.getXDItemSet();
				// Rows come back in pages of 500, and the Next events step through those pages.
				itemSet.setBatchSize(500);
				
				itemSet.executeQuery();
				
				System.out.println("ItemImportEventHandler: Total Items: " + itemSet.getTotalItemCount());
				
				model.setItemSet(itemSet);
			} else if (event.equalsIgnoreCase("GetCrossRef")) {
				String crossRefType = req.getParameter("CrossRefType");
				
				String className = "";
				String pointerPropName = "";
				
				// Each cross reference type maps to one class, plus the pointer property used
				// below for sorting.
				if (crossRefType.equals("EI_TO_MI")) {
					className = "CDM_EI_TO_MI";
					pointerPropName = "CDM_EI_PTR";
				} else if (crossRefType.equals("EI_TO_SI")) {
					className = "CDM_EI_TO_SI";
					pointerPropName = "CDM_EI_PTR";
				} else if (crossRefType.equals("MI_TO_SI")) {
					className = "CDM_MI_TO_SI";
					pointerPropName = "CDM_MI_PTR";
				} else {
					throw new Exception("Unknown CrossRefType: " + crossRefType);
				}
				
				// The model is created only after the type is accepted, so an unknown type leaves
				// the stored model for this state unchanged.
				model = (ItemImportModel) doInitModel(curStateId, req);
				
				XDConnection xdc = UIHelper.getSavedXDConnection(req);
				XDClass xdClass = xdc.getXDClassByDBName(className);

				if (xdClass == null)
					throw new Exception("Could not retrieve XDClass: " + className);
					
				String formName = "DETAIL";
				
				String timeStampValue = "";
				try {
					String lastModifiedDate = req.getParameter("lastModifiedDate");
					
					Date d = new Date(Long.parseLong(lastModifiedDate));
					timeStampValue = new SimpleDateFormat("dd-MMM-yy").format(d);
				} catch (Exception e) {
				}

				XDForm xdForm = xdClass.getXDFormByName(formName, true, true);

				if (xdForm == null)
					throw new Exception("Could not get form: " + formName + " for class " + className);
					
				if (!timeStampValue.equals("")) {
					XDFormProperty p = xdForm.getHelperXDForm().getXDFormPropertyByDBName("S_ROT_TIME_STAMP");
					p.setStringValue(">" + timeStampValue);
				}
				
				// Sort by the pointer name so its ordered by the item id.
				XDFormProperty p = xdForm.getXDFormPropertyByDBName(pointerPropName);
				
				// The sort goes through the pointer to the pointed item's CDM_ITEM_ID, ascending,
				// at sort position 1. If the form has no such pointer, the query runs unsorted.
				if (p != null) {
					XDFormProperty pointedKey = p.getPointedPrimaryKeyByDBName("CDM_ITEM_ID");
					pointedKey.setSort(1, XDSortDirectionENC.ASCENDING);
				}
				
				XDItemSet itemSet = xdForm.getXDItemSet();
				itemSet.setBatchSize(500);
				
				itemSet.executeQuery();
				
				System.out.println("ItemImportEventHandler: Total Items: " + itemSet.getTotalItemCount());
				
				model.setItemSet(itemSet);
			} else if (event.equalsIgnoreCase("GetItemToOrg")) {
				// This event reads "ItemType", a different parameter from the "ITEM_TYPE" used by
				// the category query.
				String itemType = req.getParameter("ItemType");
				
				String className = "";
				
				if (itemType.equals("MI")) {
					className = "CDM_MI_TO_MFR_ORG";
				} else if (itemType.equals("SI")) {
					className = "CDM_SI_TO_SUPP_ORG";
				} else {
					throw new Exception("Unknown itemType: " + itemType);
				}
				
				// As in the cross reference branch, the model is created only after the item type
				// is accepted.
				model = (ItemImportModel) doInitModel(curStateId, req);
				
				XDConnection xdc = UIHelper.getSavedXDConnection(req);
				XDClass xdClass = xdc.getXDClassByDBName(className);

				if (xdClass == null)
					throw new Exception("Could not retrieve XDClass: " + className);
					
				String formName = "DETAIL";
				
				String timeStampValue = "";
				try {
					String lastModifiedDate = req.getParameter("lastModifiedDate");
					
					Date d = new Date(Long.parseLong(lastModifiedDate));
					timeStampValue = new SimpleDateFormat("dd-MMM-yy").format(d);
				} catch (Exception e) {
				}

				XDForm xdForm = xdClass.getXDFormByName(formName, true, true);

				if (xdForm == null)
					throw new Exception("Could not get form: " + formName + " for class " + className);
					
				if (!timeStampValue.equals("")) {
					XDFormProperty p = xdForm.getHelperXDForm().getXDFormPropertyByDBName("S_ROT_TIME_STAMP");
					p.setStringValue(">" + timeStampValue);
				}
				
				XDItemSet itemSet = xdForm.getXDItemSet();
				itemSet.setBatchSize(500);
				
				itemSet.executeQuery();
				
				System.out.println("ItemImportEventHandler: Total Items: " + itemSet.getTotalItemCount());
				
				model.setItemSet(itemSet);
			} else if (event.equalsIgnoreCase("GetItemsForCategoryNext")
					|| event.equalsIgnoreCase("GetCrossRefNext")
					|| event.equalsIgnoreCase("GetItemToOrgNext")) {
				// The Next events depend on the model that doInitModel stored for this state; an
				// item set that is null raises an error.
				model = (ItemImportModel) ExcaliburUtil.getModel(event, curStateId, req);
				
				XDItemSet itemSet = model.getItemSet();
				
				if (itemSet == null)
					throw new Exception("ItemImportEventHandler: Event:next. Item Set null");
				
				// The page advances in place on the stored item set, so the returned model now
				// exposes the next page's rows.
				itemSet.getNextPage();
				
				System.out.println("ItemImportEventHandler: Total Items: Event:next :"
						+ itemSet.getTotalItemCount());
			}
			
			return model;
		} catch (Exception e) {
			throw new ExcaliburException(e, "eXcalibur: " + e.getMessage());
		}
	}
	
	/**
	 * Builds the model from the saved connection and the "page" parameter, then records the state.
	 * It stores the model under the state and component name, which is where
	 * ExcaliburUtil.getModel looks it up on later Next events.
	 */
	public ExcaliburComponentModel doInitModel(String curStateId, PageRequest req) throws Exception {
		String page = ExcaliburUtil.getParameter(req, _handler, "page");
		XDConnection xdconn = UIHelper.getSavedXDConnection(req);
		ItemImportModel model = new ItemImportModel(xdconn, null, page);
		model.setState(curStateId);
		ExcaliburUtil.setModel(curStateId, _handler.getComponentName(), req, model);
		return model;
	}
	
	/**
	 * Returns false whatever the arguments, so no event here leads to a redirect.
	 */
	public boolean handlRedirectEvents(String curStateId, String event, PageRequest req) throws Exception {
		return false;
	}
	
}
