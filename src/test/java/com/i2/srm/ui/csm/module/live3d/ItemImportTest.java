/*
 * Sends query-string requests through ItemImportExample and compares the XML text, or the failure
 * message, that comes back. A Next event reads what an earlier request kept under the same state
 * id. JUnit makes a new instance per test, so each test starts with a fresh session, and nextPage
 * writes its own catalog.
 */
package com.i2.srm.ui.csm.module.live3d;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ItemImportTest {
	
	ItemImportExample _example;
	
	public ItemImportTest() throws Exception {
		// The relative path resolves against the working directory, so the file must be under
		// stubs there.
		_example = new ItemImportExample("stubs/catalog.txt");
	}
	
	@Test
	public void itemsForCategory() throws Exception {
		// Properties lists the requested Attributes in their pipe order, each Row has one Col per
		// attribute, and the & in a value comes back as &amp;.
		assertEquals("<Properties><Property name=\"ITEM_ID\"></Property><Property name=\"NAME\"></Property></Properties>"
				+ "<Row PLM_ITEM_ID=\"PLM-100\" PLM_REVISION=\"B\"><Col name=\"ITEM_ID\" value=\"R-100\"></Col>"
				+ "<Col name=\"NAME\" value=\"Resistor 100 Ohm\"></Col></Row>"
				+ "<Row><Col name=\"ITEM_ID\" value=\"R-330\"></Col><Col name=\"NAME\" value=\"Resistor 330 Ohm &amp; 1%\"></Col></Row>",
				_example.handle("event=GetItemsForCategory&state=1&page=p&CATEGORY=Resistors&ITEM_TYPE=I&Attributes=ITEM_ID|NAME"));
		// 1714564800000 is noon UTC of 2024-05-01: the same day in every time zone.
		assertEquals("<Properties><Property name=\"ITEM_ID\"></Property></Properties>"
				+ "<Row><Col name=\"ITEM_ID\" value=\"R-220\"></Col></Row><Row><Col name=\"ITEM_ID\" value=\"R-330\"></Col></Row>",
				_example.handle("event=GetItemsForCategory&state=1&CATEGORY=Resistors&ITEM_TYPE=ORG&Attributes=ITEM_ID"
						+ "&lastModifiedDate=1714564800000"));
	}
	
	@Test
	public void crossRef() throws Exception {
		assertEquals("<Row EI_ITEM_ID=\"EI-1\" MI_ITEM_ID=\"MI-2\"></Row><Row EI_ITEM_ID=\"EI-2\" MI_ITEM_ID=\"MI-1\"></Row>",
				_example.handle("event=GetCrossRef&state=1&CrossRefType=EI_TO_MI"));
		// A failure while writing the XML answers as a failure, not as an empty page.
		assertEquals("eXcalibur: Unknown CrossRefType: X", _example.handle("event=GetCrossRefNext&state=1&CrossRefType=X"));
	}
	
	@Test
	public void itemToOrg() throws Exception {
		assertEquals("<Row ItemID=\"MI-1\" OrgCode=\"ACME\"></Row><Row ItemID=\"MI-2\" OrgCode=\"GLOBEX\"></Row>",
				_example.handle("event=GetItemToOrg&state=1&ItemType=MI"));
	}
	
	@Test
	public void nextPage() throws Exception {
		File catalog = File.createTempFile("catalog", ".txt");
		catalog.deleteOnExit();
		try (FileWriter out = new FileWriter(catalog)) {
			// Declares one class, Parts, whose only property CDM_ITEM_ID is labelled ITEM_ID and
			// is read through the LIVE3D form.
			out.write("class|Parts|PARTS|\nprop|CDM_ITEM_ID|ITEM_ID\nform|LIVE3D|CDM_ITEM_ID\n");
			// Writes three more items than the 500 rows of a first page.
			for (int i = 0; i < 503; i++)
				out.write("item|P" + i + "\n");
		}
		ItemImportExample example = new ItemImportExample(catalog.getPath());
		String first = example.handle("event=GetItemsForCategory&state=1&CATEGORY=Parts&ITEM_TYPE=ORG&Attributes=ITEM_ID");
		// Counts the pieces after each <Row>, so 500 rows split into 501 pieces.
		assertEquals(500, first.split("<Row>").length - 1);
		// The Next event on state 1 continues where the first page stopped, at P500.
		assertEquals("<Properties><Property name=\"ITEM_ID\"></Property></Properties><Row><Col name=\"ITEM_ID\" value=\"P500\"></Col></Row>"
				+ "<Row><Col name=\"ITEM_ID\" value=\"P501\"></Col></Row><Row><Col name=\"ITEM_ID\" value=\"P502\"></Col></Row>",
				example.handle("event=GetItemsForCategoryNext&state=1&ITEM_TYPE=ORG"));
	}
	
	@Test
	public void errors() throws Exception {
		assertEquals("eXcalibur: Could not retrieve XDClass for category: Nope",
				_example.handle("event=GetItemsForCategory&state=1&CATEGORY=Nope&ITEM_TYPE=ORG&Attributes=ITEM_ID"));
		// The failed query just above left state 1 without an item set, so Next has nothing to
		// page.
		assertEquals("eXcalibur: ItemImportEventHandler: Event:next. Item Set null",
				_example.handle("event=GetItemsForCategoryNext&state=1&ITEM_TYPE=ORG"));
		assertEquals("eXcalibur: Unknown CrossRefType: X", _example.handle("event=GetCrossRef&state=2&CrossRefType=X"));
		assertEquals("eXcalibur: Unknown itemType: X", _example.handle("event=GetItemToOrg&state=2&ItemType=X"));
	}
	
}
