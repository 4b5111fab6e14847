package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Class Predefined_resource.
 */
public class Predefined_resource implements Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _language
     */
    private String _language;

    /**
     * Field _content
     */
    private String _content;

    /**
     * Field _tooltip
     */
    private String _tooltip;

    /**
     * Field _icon
     */
    private String _icon;

    /**
     * Field _hyperLinkTarget
     */
    private String _hyperLinkTarget;

    /**
     * Field _borderTitle
     */
    private String _borderTitle;

    /**
     * Field _keyboardShortcut
     */
    private String _keyboardShortcut;

    /**
     * Field _mnemonic
     */
    private String _mnemonic;

    /**
     * Field _filter
     */
    private String _filter;

    /**
     * Field _statusBarContent
     */
    private String _statusBarContent;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Predefined_resource() {
        // Every field starts null. The menu code treats a null content, tooltip, icon, mnemonic or
        // shortcut as absent, but reads language without a null check, so each resource needs one.
        super();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * Method getBorderTitle.
     * 
     * @return the value of field 'BorderTitle'.
     */
    public String getBorderTitle() {
        // Like all getters here, this returns null when the XML gave no value.
        return this._borderTitle;
    }

    /**
     * Method getContent.
     * 
     * @return the value of field 'Content'.
     */
    public String getContent() {
        return this._content;
    }

    /**
     * Method getFilter.
     * 
     * @return the value of field 'Filter'.
     */
    public String getFilter() {
        return this._filter;
    }

    /**
     * Method getHyperLinkTarget.
     * 
     * @return the value of field 'HyperLinkTarget'.
     */
    public String getHyperLinkTarget() {
        return this._hyperLinkTarget;
    }

    /**
     * Method getIcon.
     * 
     * @return the value of field 'Icon'.
     */
    public String getIcon() {
        return this._icon;
    }

    /**
     * Method getKeyboardShortcut.
     * 
     * @return the value of field 'KeyboardShortcut'.
     */
    public String getKeyboardShortcut() {
        return this._keyboardShortcut;
    }

    /**
     * Method getLanguage.
     * 
     * @return the value of field 'Language'.
     */
    public String getLanguage() {
        return this._language;
    }

    /**
     * Method getMnemonic.
     * 
     * @return the value of field 'Mnemonic'.
     */
    public String getMnemonic() {
        return this._mnemonic;
    }

    /**
     * Method getStatusBarContent.
     * 
     * @return the value of field 'StatusBarContent'.
     */
    public String getStatusBarContent() {
        return this._statusBarContent;
    }

    /**
     * Method getTooltip.
     * 
     * @return the value of field 'Tooltip'.
     */
    public String getTooltip() {
        return this._tooltip;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only a boolean comes back; call validate to get the ValidationException and its reason.
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out) throws MarshalException, ValidationException {
        // Writes this object as XML through Castor's mapping for the class. A failed check
        // surfaces as ValidationException, a write failure as MarshalException.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
            MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method setBorderTitle.
     * 
     * @param borderTitle the value of field 'BorderTitle'.
     */
    public void setBorderTitle(final String borderTitle) {
        this._borderTitle = borderTitle;
    }

    /**
     * Method setContent.
     * 
     * @param content the value of field 'Content'.
     */
    public void setContent(final String content) {
        this._content = content;
    }

    /**
     * Method setFilter.
     * 
     * @param filter the value of field 'Filter'.
     */
    public void setFilter(final String filter) {
        this._filter = filter;
    }

    /**
     * Method setHyperLinkTarget.
     * 
     * @param hyperLinkTarget the value of field 'HyperLinkTarget'.
     */
    public void setHyperLinkTarget(final String hyperLinkTarget) {
        this._hyperLinkTarget = hyperLinkTarget;
    }

    /**
     * Method setIcon.
     * 
     * @param icon the value of field 'Icon'.
     */
    public void setIcon(final String icon) {
        this._icon = icon;
    }

    /**
     * Method setKeyboardShortcut.
     * 
     * @param keyboardShortcut the value of field 'KeyboardShortcut'.
     */
    public void setKeyboardShortcut(final String keyboardShortcut) {
        this._keyboardShortcut = keyboardShortcut;
    }

    /**
     * Method setLanguage.
     * 
     * @param language the value of field 'Language'.
     */
    public void setLanguage(final String language) {
        // The menu code splits this at "_" into language and upper-cased country, so "nl_be" means
        // nl and BE.
        this._language = language;
    }

    /**
     * Method setMnemonic.
     * 
     * @param mnemonic the value of field 'Mnemonic'.
     */
    public void setMnemonic(final String mnemonic) {
        this._mnemonic = mnemonic;
    }

    /**
     * Method setStatusBarContent.
     * 
     * @param statusBarContent the value of field
     * 'StatusBarContent'.
     */
    public void setStatusBarContent(final String statusBarContent) {
        this._statusBarContent = statusBarContent;
    }

    /**
     * Method setTooltip.
     * 
     * @param tooltip the value of field 'Tooltip'.
     */
    public void setTooltip(final String tooltip) {
        this._tooltip = tooltip;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     */
    public static Predefined_resource unmarshal(final java.io.Reader reader) throws MarshalException,
            ValidationException {
        // The cast holds because Castor builds an instance of the class it is given. Malformed
        // input or a schema mismatch comes out as one of the declared exceptions.
        return (Predefined_resource) Unmarshaller.unmarshal(Predefined_resource.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate() throws ValidationException {
        // A new Validator is made on every call, so no state carries over between checks.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
