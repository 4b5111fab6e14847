/*
 * Checks GrafiXMLEventDispatcher with one listener that records each call and, while called, adds
 * a second. A twice-added or null listener must bring no extra call, and a listener added during a
 * send must get only later sends.
 */
package be.ac.teltetia.isys.grafixml.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GrafiXMLEventDispatcherTest {

	@Test
	public void eachListenerGetsAnEventOnceAndLateListenersMissIt() {
		final GrafiXMLEventDispatcher ged = new GrafiXMLEventDispatcher("p");
		final List<String> got = new ArrayList<String>();
		final GrafiXMLListener late = e -> got.add("late " + e.getEvent());
		GrafiXMLListener first = e -> {
			got.add("first " + e.getEvent());
			ged.addListener(late);
		};
		ged.addListener(first);
		ged.addListener(first);
		ged.addListener(null);
		ged.sendEvent(first, "o", GrafiXMLEvents.OBJECT_IS_ADDED);
		assertEquals(1, got.size());
		ged.removeListener(first);
		// The removed listener is still the source here, so the one new entry can only come from
		// the late listener.
		ged.sendEvent(first, "o", GrafiXMLEvents.OBJECT_IS_ADDED);
		assertEquals(2, got.size());
		assertEquals("late " + GrafiXMLEvents.OBJECT_IS_ADDED, got.get(1));
	}
}
