package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems;

import static org.junit.Assert.assertEquals;

import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.michotte.language.Text;

import javax.swing.JMenu;

import org.junit.Test;

/**
 * The hierarchy popup offers the predefined menus and menu items of
 * /resources/xml/predefinedresources.xml: a menu bar only the menus, a menu all of them.
 */
public class PredefinedResourcesTest {

	@Test
	public void theHierarchyPopupOffersThePredefinedMenusOfItsFile() {
		RunningEditor.get();
		JMenu forMenuBar = PredefinedMenuItems.getPredefinedMenuItems(null, true);
		assertEquals(Text.get("predefined"), forMenuBar.getText());
		assertEquals(2, forMenuBar.getItemCount());
		assertEquals("File", forMenuBar.getItem(0).getText());
		assertEquals("Edit", forMenuBar.getItem(1).getText());
		JMenu forMenu = PredefinedMenuItems.getPredefinedMenuItems(null, false);
		assertEquals(15, forMenu.getItemCount());
		assertEquals("Select all", forMenu.getItem(14).getText());
	}
}
