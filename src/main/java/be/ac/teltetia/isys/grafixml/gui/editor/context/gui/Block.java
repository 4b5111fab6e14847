/*
 * Draws one draggable rounded box in the context editor's tree diagram and keeps the arrows
 * attached to it in step with its position. Each block keeps the arrows leaving it in start and
 * those entering it in stop; a drag updates loc, re-anchors every attached arrow, and then
 * repaint() moves the component to loc. Popup actions call addIt, which asks for a name, builds
 * the matching block subclass at getNext() and links it to this block with a new Arrow through
 * addBlockImpl. Deleting a block removes all of its arrows, and removeArrowStop also deletes the
 * block that loses the incoming arrow.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockBrowserUA;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockContext;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockContextModel;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockEnvironment;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockHardwarePlatform;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockNetworkCharacteristics;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockPlatform;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockSoftwarePlatform;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockUserStereotype;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockWapCharacteristics;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class Block extends JComponent implements MouseListener, MouseMotionListener {
	/**
	 * The size is fixed at W+M by H+M so the shadow, drawn 4 pixels right and down, still fits;
	 * setName on the next line calls repaint while loc is still null, which the repaint override
	 * allows for.
	 */
	public Block(String name, ContextEditor ce, JPanel parent, Point p, int type) {
		this.setName(name);
		this.name = name;
		this.type = type;
		this.parent = parent;
		this.ce = ce;

		start = new Vector(0);
		stop = new Vector(0);


		// getTypeToString can be overridden, so the tooltip shows the subclass's label before the
		// block name.
		this.setToolTipText(getTypeToString() + " : " + name);

		loc = p;
		this.setLocation(p);

		this.setSize(W + M, H + M);
		this.setMinimumSize(new Dimension(W + M, H + M));
		this.setMaximumSize(new Dimension(W + M, H + M));
		this.setPreferredSize(new Dimension(W + M, H + M));
		this.setBounds(loc.x, loc.y, W + M, H + M);

		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	public void mouseEntered(MouseEvent e) {
		// canbe is cleared on release, so a press only starts a drag if the pointer has entered
		// the block since the last release.
		canbe = true;
	}

	public void mousePressed(MouseEvent e) {
		if (!canbe)
			return;

		if (popupShown(e))
			return;

		// The hit test covers only the W by H body, in parent coordinates, so a press in the
		// M-pixel margin on the right or bottom does not start a move.
		final Rectangle me = new Rectangle(this.getLocation().x + 0, this.getLocation().y
				+ 0, W, H);
		if (me.contains(SwingUtilities.convertPoint(this, e.getPoint(), parent))) {
			moving = true;
			oldLoc = loc;

			ce.setOptionsPanel(optionsPanel);
		}
		else {
			moving = false;
		}
	}

	public void mouseReleased(MouseEvent e) {
		moving = false;
		canbe = false;

		// Only the top-left corner loc is checked; oldLoc is null until a press has started a
		// move, and in that case nothing is reverted.
		if ((loc.x > parent.getSize().width || loc.y > parent.getSize().height || loc.x < 0
				|| loc.y < 0) && oldLoc != null) {
			loc = oldLoc;

			for (final Iterator startIt = start.iterator(); startIt.hasNext();) {
				final Object aStart = startIt.next();
				((Arrow) aStart).setStart(getArrowStart());
			}

			for (final Iterator stopIt = stop.iterator(); stopIt.hasNext();) {
				final Object aStop = stopIt.next();
				((Arrow) aStop).setStop(getArrowStop());
			}

			repaint();
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		if (moving && canbe) {
			Point actualPoint = SwingUtilities.convertPoint(this, e.getPoint(), parent);

			Point componentPoint = this.getLocation();

			// The offset is added back below, so loc becomes the pointer position itself: a block
			// at (100,50) dragged with the pointer at (130,70) gives x=-30, y=-20 and
			// loc=(130,70).
			int x = componentPoint.x - actualPoint.x;
			int y = componentPoint.y - actualPoint.y;

			loc = new Point(this.getLocation().x - x, this.getLocation().y - y);

			for (final Iterator startIt = start.iterator(); startIt.hasNext();) {
				final Object aStart = startIt.next();
				((Arrow) aStart).setStart(getArrowStart());
			}

			for (final Iterator stopIt = stop.iterator(); stopIt.hasNext();) {
				final Object aStop = stopIt.next();
				((Arrow) aStop).setStop(getArrowStop());
			}

			repaint();
		}
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void addArrowStart(Arrow a) {
		start.addElement(a);
	}

	public void removeArrowStart(Arrow a) {
		start.removeElement(a);
	}

	public void removeArrowStop(Arrow a) {
		stop.removeElement(a);
		this.remove();
	}

	public void addArrowStop(Arrow a) {
		stop.addElement(a);
	}

	public Point getArrowStart() {
		// Right edge, halfway down: for loc (10,100) this is (85,125).
		return new Point(loc.x + W, loc.y + H / 2);
	}

	public Point getArrowStop() {
		// Left edge, halfway down: for loc (10,100) this is (10,125).
		return new Point(loc.x, loc.y + H / 2);
	}

	@Override
	public void repaint() {
		// loc drives the on-screen position, so every move goes through repaint; loc is null while
		// the constructor runs.
		if (loc != null)
			this.setLocation(loc);

		super.repaint();
	}

	private boolean popupShown(MouseEvent e) {
		// popup starts null and must be assigned before a right button press reaches this method.
		if (SwingUtilities.isRightMouseButton(e)) {
			popup.show(this, e.getPoint().x, e.getPoint().y);
			return true;
		}
		return false;
	}

	@Override
	protected void paintComponent(Graphics g) {
		GuiUtilities.antialias(g);

		// Gray shadow offset to (4,4) first, then the body and its outline at (1,1), so the shadow
		// shows only along the right and bottom.
		g.setColor(Color.GRAY);
		g.fillRoundRect(4, 4, W, H, 20, 20);

		g.setColor(BG);
		g.fillRoundRect(1, 1, W, H, 20, 20);

		g.setColor(Color.BLACK);
		g.drawRoundRect(1, 1, W, H, 20, 20);



		final FontMetrics fm = g.getFontMetrics();

		final String str = getFinalString(fm);

		// Centres the label in the body: a 30-pixel-wide string starts at x = 37 - 15 = 22, and
		// the baseline sits half the ascent below the middle, less half the descent.
		final int mw = W / 2 - fm.stringWidth(str) / 2;
		final int my = H / 2 - fm.getMaxDescent() / 2 + fm.getMaxAscent() / 2;

		g.drawString(str, mw, my);
	}

	private String getFinalString(FontMetrics fm) {
		// A block named after a model value that is not set has an empty label.
		if (name == null)
			return "";
		String s = "";
		// Truncation starts once the name plus four spaces is wider than W; characters are then
		// added until the prefix reaches W minus the width of "...    ", and "..." is appended.
		int w = fm.stringWidth(name + "    ");

		if (w > W) {
			int i = 0;
			while (fm.stringWidth(s) < W - fm.stringWidth("...    "))
				s += name.charAt(i++);
			return s + "...";
		}
		return name;
	}

	protected Point getNext() {
		// x is 100 pixels right of this block; y steps 40 pixels per outgoing arrow, so for loc
		// (10,100) the first child goes at (110,60), the second at (110,100) and the third at
		// (110,140).
		final int x = loc.x + W + H / 2;
		int y = loc.y;

		if (start.size() == 0)
			y -= H * 4 / 5;
		else if (start.size() > 1)
			y += (start.size() - 1) * 4 * H / 5;

		return new Point(x, y);
	}

	public void setName(String name) {
		super.setName(name);
		this.name = name;

		repaint();
	}

	protected void addIt(int type) {
		addIt(type, null);
	}

	protected void addIt(int type, String sa) {
		// A cancelled dialog returns null, so the prompt repeats until a non-empty name is given.
		if (sa == null)
			do {
				sa = (String) JOptionPane.showInputDialog(parent, Text
						.get("context.choose.name"), Text.get("context.choose.name"),
						JOptionPane.PLAIN_MESSAGE, null, null, "");
			}
			while (sa == null || sa.length() <= 0);

		Block b;

		// MODEL and any unlisted type fall through to BlockContextModel.
		switch (type) {
			case Block.CONTEXT:
				b = new BlockContext(sa, ce, parent, getNext(), type);
				break;
			case Block.USER_STEREOTYPE:
				b = new BlockUserStereotype(sa, ce, parent, getNext(), type);
				break;
			case Block.PLATFORM:
				b = new BlockPlatform(sa, ce, parent, getNext(), type);
				break;
			case Block.ENVIRONMENT:
				b = new BlockEnvironment(sa, ce, parent, getNext(), type);
				break;
			case Block.BROWSER_UA:
				b = new BlockBrowserUA(sa, ce, parent, getNext(), type);
				break;
			case Block.WAP_CHARACTERISTICS:
				b = new BlockWapCharacteristics(sa, ce, parent, getNext(), type);
				break;
			case Block.NETWORK_CHARACTERISTICS:
				b = new BlockNetworkCharacteristics(sa, ce, parent, getNext(), type);
				break;
			case Block.SOFTWARE_PLATFORM:
				b = new BlockSoftwarePlatform(sa, ce, parent, getNext(), type);
				break;
			case Block.HARDWARE_PLATFORM:
				b = new BlockHardwarePlatform(sa, ce, parent, getNext(), type);
				break;
			default:
				b = new BlockContextModel(sa, ce, parent, getNext(), type);
				break;
		}

		addBlockImpl(b);
	}

	protected void addBlockImpl(Block b) {
		// The child goes into the panel before the arrow, and the arrow is registered on both ends
		// so later moves of either block re-anchor it.
		parent.add(b);

		Arrow a = new Arrow(this, b, parent);
		addArrowStart(a);
		b.addArrowStop(a);
		parent.add(a);

		b.repaint();
		a.repaint();

		SwingUtilities.updateComponentTreeUI(parent);
	}

	private void remove() {
		// Each list is copied before the loop, so the loop is unaffected if Arrow.remove changes
		// start or stop.
		Vector<Arrow> c;

		synchronized (this) {
			c = (Vector<Arrow>) start.clone();
		}

		for (final Iterator startIt = c.iterator(); startIt.hasNext();) {
			((Arrow) startIt.next()).remove();
		}

		synchronized (this) {
			c = (Vector<Arrow>) stop.clone();
		}

		for (final Iterator stopIt = c.iterator(); stopIt.hasNext();) {
			((Arrow) stopIt.next()).remove();
		}

		parent.remove(this);
	}

	/**
	 * Adds the delete entry after any entries a subclass has already put in popup, separated from
	 * them; it is disabled for MODEL blocks, so the root cannot be deleted.
	 */
	protected void createPopup() {
		if (popup.getComponentCount() != 0)
			popup.addSeparator();

		popup.add(remove);

		if (type == Block.MODEL)
			remove.setEnabled(false);
	}

	public String getTypeToString() {
		return "contextModel";
	}

	/**
	 * Each add action prompts for a name and attaches a new child of the given type to this block.
	 */
	protected AbstractAction addContext = new AbstractAction(Text
			.get("context.add.context")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.CONTEXT);
		}
	};

	protected AbstractAction addPlatform = new AbstractAction(Text
			.get("context.add.platform")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.PLATFORM);
		}
	};

	protected AbstractAction addBrowserUA = new AbstractAction(Text
			.get("context.add.browser")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.BROWSER_UA);
		}
	};

	protected AbstractAction addWap = new AbstractAction(Text.get("context.add.wap")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.WAP_CHARACTERISTICS);
		}
	};

	protected AbstractAction addNetwork = new AbstractAction(Text
			.get("context.add.network")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.NETWORK_CHARACTERISTICS);
		}
	};

	protected AbstractAction addEnv = new AbstractAction(Text.get("context.add.env")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.ENVIRONMENT);
		}
	};

	protected AbstractAction addUser = new AbstractAction(Text.get("context.add.user")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.USER_STEREOTYPE);
		}
	};

	protected AbstractAction addSoft = new AbstractAction(Text.get("context.add.soft")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.SOFTWARE_PLATFORM);
		}
	};

	protected AbstractAction addHard = new AbstractAction(Text.get("context.add.hard")) {
		public void actionPerformed(ActionEvent e) {
			addIt(Block.HARDWARE_PLATFORM);
		}
	};

	protected AbstractAction remove = new AbstractAction(Text.get("editor.delete")) {
		public void actionPerformed(ActionEvent e) {
			Block.this.remove();
		}
	};

	protected JPanel parent = null;
	protected String name = null;

	/**
	 * Fill colour of the block body.
	 */
	private static final Color BG = new Color(229, 229, 177);

	/**
	 * Body width W and height H in pixels; M is the extra margin around the body for the shadow.
	 */
	protected static final int W = 75;
	protected static final int H = 50;
	protected static final int M = 6;

	private boolean moving = false;
	/**
	 * Set on mouse enter and cleared on release; press and drag are ignored while it is false.
	 */
	private boolean canbe = false;

	/**
	 * Current top-left position in parent coordinates; oldLoc is the position before the last move
	 * and is restored if a release leaves loc outside the panel.
	 */
	protected Point loc = null;
	private Point oldLoc = null;
	protected JPopupMenu popup = null;
	protected ContextEditor ce = null;
	protected OptionsPanel optionsPanel = null;

	/**
	 * Arrows whose tail is on this block (start) and whose head is on it (stop).
	 */
	protected Vector<Arrow> start = null;
	protected Vector<Arrow> stop = null;

	private int type = -1;

	/**
	 * Type codes passed to the constructor and to addIt; MODEL marks the block whose delete action
	 * is disabled.
	 */
	public static final int MODEL = 0;
	public static final int CONTEXT = 1;
	public static final int USER_STEREOTYPE = 2;
	public static final int PLATFORM = 3;
	public static final int ENVIRONMENT = 4;
	public static final int BROWSER_UA = 5;
	public static final int WAP_CHARACTERISTICS = 6;
	public static final int NETWORK_CHARACTERISTICS = 7;
	public static final int SOFTWARE_PLATFORM = 8;
	public static final int HARDWARE_PLATFORM = 9;
}
