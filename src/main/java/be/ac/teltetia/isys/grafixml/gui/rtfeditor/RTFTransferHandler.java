package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.TransferHandler;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Carries the text of an <code>RTFEditor</code>, with its formatting, by drag and drop and by the
 * clipboard. The selection is exported as RTF and as plain text, and within this program as the
 * styled text itself (the RTF kit does not write back every change of colour or font). The
 * richest of them is imported at the caret or at the drop point.
 */
public class RTFTransferHandler extends TransferHandler {

	/**
	 * @param editor the editor whose pane this handler serves; dragging its selection is enabled
	 *            (not possible, and skipped, without a display)
	 */
	public RTFTransferHandler(RTFEditor editor) {
		this.editor = editor;
		if (!GraphicsEnvironment.isHeadless())
			editor.getEditor().setDragEnabled(true);
	}

	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	/**
	 * Exports the selection, or nothing when there is none.
	 */
	protected Transferable createTransferable(JComponent c) {
		JEditorPane pane = editor.getEditor();
		int p0 = pane.getSelectionStart();
		int p1 = pane.getSelectionEnd();
		if (p0 == p1 || !(pane.getDocument() instanceof StyledDocument))
			return null;
		StyledDocument doc = (StyledDocument) pane.getDocument();
		try {
			DefaultStyledDocument part = new DefaultStyledDocument();
			copy(doc, p0, p1, part, 0);
			ByteArrayOutputStream rtf = new ByteArrayOutputStream();
			new RTFEditorKit().write(rtf, part, 0, part.getLength());

			// Positions follow the text through the edits a drop makes before exportDone.
			exportDoc = doc;
			exportStart = doc.createPosition(p0);
			exportEnd = doc.createPosition(p1);
			return new RTFTransferable(part, rtf.toByteArray(), doc.getText(p0, p1 - p0));
		} catch (BadLocationException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * After a move, removes the exported text from where it was.
	 */
	protected void exportDone(JComponent source, Transferable data, int action) {
		if (action == MOVE && exportDoc != null && exportDoc == editor.getEditor().getDocument()) {
			int p0 = exportStart.getOffset();
			int p1 = exportEnd.getOffset();
			try {
				if (p1 > p0)
					exportDoc.remove(p0, p1 - p0);
			} catch (BadLocationException e) {
				// The exported text is already gone.
			}
		}
		exportDoc = null;
		exportStart = null;
		exportEnd = null;
	}

	public boolean canImport(TransferSupport support) {
		if (!editor.getEditor().isEditable() || !editor.getEditor().isEnabled())
			return false;
		return support.isDataFlavorSupported(STYLED_FLAVOR) || support.isDataFlavorSupported(RTF_FLAVOR)
				|| support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		JEditorPane pane = editor.getEditor();
		if (!(pane.getDocument() instanceof StyledDocument))
			return false;
		StyledDocument doc = (StyledDocument) pane.getDocument();
		try {
			int pos;
			if (support.isDrop()) {
				pos = ((JTextComponent.DropLocation) support.getDropLocation()).getIndex();
				// Dropping a dragged selection inside itself changes nothing.
				if (exportDoc == doc && pos >= exportStart.getOffset() && pos <= exportEnd.getOffset())
					return false;
			} else {
				// A paste replaces the selection.
				pos = pane.getSelectionStart();
				int selectionEnd = pane.getSelectionEnd();
				if (selectionEnd > pos)
					doc.remove(pos, selectionEnd - pos);
			}

			Transferable t = support.getTransferable();
			int end;
			if (t.isDataFlavorSupported(STYLED_FLAVOR)) {
				StyledDocument part = (StyledDocument) t.getTransferData(STYLED_FLAVOR);
				copy(part, 0, part.getLength(), doc, pos);
				end = pos + part.getLength();
			} else if (t.isDataFlavorSupported(RTF_FLAVOR)) {
				InputStream in = (InputStream) t.getTransferData(RTF_FLAVOR);
				DefaultStyledDocument part = new DefaultStyledDocument();
				new RTFEditorKit().read(in, part, 0);
				in.close();
				int length = part.getLength();
				// The reader ends the last paragraph with a line break that the exported text did
				// not have.
				if (length > 0 && part.getText(length - 1, 1).equals("\n"))
					length--;
				copy(part, 0, length, doc, pos);
				end = pos + length;
			} else {
				String s = (String) t.getTransferData(DataFlavor.stringFlavor);
				doc.insertString(pos, s, null);
				end = pos + s.length();
			}
			pane.setCaretPosition(end);
			return true;
		} catch (UnsupportedFlavorException e) {
			return false;
		} catch (IOException e) {
			return false;
		} catch (BadLocationException e) {
			return false;
		}
	}

	/**
	 * Copies the text between p0 and p1 of src, with its character and paragraph attributes, into
	 * dst at offset at.
	 */
	private static void copy(StyledDocument src, int p0, int p1, StyledDocument dst, int at)
			throws BadLocationException {
		int pos = p0;
		while (pos < p1) {
			Element run = src.getCharacterElement(pos);
			int end = Math.min(run.getEndOffset(), p1);
			dst.insertString(at + pos - p0, src.getText(pos, end - pos), attributes(run.getAttributes()));
			pos = end;
		}
		pos = p0;
		while (pos < p1) {
			Element paragraph = src.getParagraphElement(pos);
			int end = Math.min(paragraph.getEndOffset(), p1);
			dst.setParagraphAttributes(at + pos - p0, end - pos, attributes(paragraph.getAttributes()), false);
			pos = end;
		}
	}

	/**
	 * The attributes themselves, without the style of the source document they resolve through.
	 */
	private static AttributeSet attributes(AttributeSet a) {
		SimpleAttributeSet s = new SimpleAttributeSet(a);
		s.removeAttribute(StyleConstants.ResolveAttribute);
		return s;
	}

	/**
	 * The exported text, as styled text, as RTF and as plain text.
	 */
	private static class RTFTransferable implements Transferable {

		RTFTransferable(StyledDocument styled, byte[] rtf, String text) {
			this.styled = styled;
			this.rtf = rtf;
			this.text = text;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { STYLED_FLAVOR, RTF_FLAVOR, DataFlavor.stringFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return STYLED_FLAVOR.equals(flavor) || RTF_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (STYLED_FLAVOR.equals(flavor))
				return styled;
			if (RTF_FLAVOR.equals(flavor))
				return new ByteArrayInputStream(rtf);
			if (DataFlavor.stringFlavor.equals(flavor))
				return text;
			throw new UnsupportedFlavorException(flavor);
		}

		private StyledDocument styled = null;
		private byte[] rtf = null;
		private String text = null;
	}

	private static final DataFlavor STYLED_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
			+ "; class=javax.swing.text.StyledDocument", "Styled text");
	private static final DataFlavor RTF_FLAVOR = new DataFlavor("text/rtf; class=java.io.InputStream", "Rich Text Format");

	private RTFEditor editor = null;

	/**
	 * The document and range of the last export, until exportDone.
	 */
	private StyledDocument exportDoc = null;
	private Position exportStart = null;
	private Position exportEnd = null;
}
