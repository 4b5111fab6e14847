// A small working stand-in for the outside UsiXML data binding class org.usixml.BorderBox.
package org.usixml;

/**
 * Border layout box with its five regions.
 */
public class BorderBox extends GraphicalCioType {

	private BottomBox bottomBox;
	private CenterBox centerBox;
	private LeftBox leftBox;
	private RightBox rightBox;
	private TopBox topBox;

	public BottomBox getBottomBox() {
		return this.bottomBox;
	}

	public void setBottomBox(BottomBox bottomBox) {
		this.bottomBox = bottomBox;
	}

	public CenterBox getCenterBox() {
		return this.centerBox;
	}

	public void setCenterBox(CenterBox centerBox) {
		this.centerBox = centerBox;
	}

	public LeftBox getLeftBox() {
		return this.leftBox;
	}

	public void setLeftBox(LeftBox leftBox) {
		this.leftBox = leftBox;
	}

	public RightBox getRightBox() {
		return this.rightBox;
	}

	public void setRightBox(RightBox rightBox) {
		this.rightBox = rightBox;
	}

	public TopBox getTopBox() {
		return this.topBox;
	}

	public void setTopBox(TopBox topBox) {
		this.topBox = topBox;
	}
}
