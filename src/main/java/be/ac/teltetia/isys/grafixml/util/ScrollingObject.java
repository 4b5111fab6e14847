package be.ac.teltetia.isys.grafixml.util;

/**
 * Scrolling definition to be added in header
 */
public class ScrollingObject {

	/**
	 * Simple scrolling mode
	 */
	public static final int SCROLL_SCROLL = 0;

	/**
	 * Scrolling to an end mode
	 */
	public static final int SCROLL_SLIDE = 1;

	/**
	 * Swing left, right mode
	 */
	public static final int SCROLL_ALTERNATE = 2;

	/**
	 * Left right direction scrolling
	 */
	public static final int LEFT_RIGHT = 0;

	/**
	 * Right left direction scrolling
	 */
	public static final int RIGHT_LEFT = 1;

	/**
	 * Scrolling type
	 */
	public int scrollType;

	/**
	 * The height
	 */
	public int scrollHeight;

	/**
	 * The width
	 */
	public int scrollWidth;

	/**
	 * The scrolling delay
	 */
	public int scrollDelay;

	/**
	 * The scrolling amount
	 */
	public int scrollAmount;

	/**
	 * The direction
	 */
	public int scrollDirection;

	/**
	 * The vertical space
	 */
	public int scrollVertSpace;

	/**
	 * The horizontal space
	 */
	public int scrollHorizSpace;

	/**
	 * Constructs a default scrolling
	 */
	public ScrollingObject() {
		// Defaults: plain scrolling left to right, 100 by 50, one unit per step every 100, with no
		// extra spacing.
		scrollType = SCROLL_SCROLL;
		scrollHeight = 50;
		scrollWidth = 100;
		scrollDelay = 100;
		scrollAmount = 1;
		scrollDirection = LEFT_RIGHT;
		scrollVertSpace = 0;
		scrollHorizSpace = 0;
	}

	/**
	 * Gets the scrolling direction
	 *
	 * @return	left or right
	 */
	public String getDirection() {
		// Any value other than LEFT_RIGHT gives "right".
		return ( scrollDirection == LEFT_RIGHT ? "left" : "right" );
	}

	/**
	 * Gets the actual scrolling style
	 *
	 * @return	the type
	 */
	public String getStyle() {
		// Any type other than SCROLL_SCROLL or SCROLL_ALTERNATE maps to "slide", SCROLL_SLIDE
		// included.
		return ( scrollType == SCROLL_SCROLL ? "scroll" : ( scrollType == SCROLL_ALTERNATE ? "alternate" : "slide" ) );
	}

}
