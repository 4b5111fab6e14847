package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.NetworkCharacteristics;

/**
 * BlockNetworkCharacteristics.java :<BR>
 * Block of the ContextEditor editing network characteristics.
 */
public class BlockNetworkCharacteristics extends Block {

    /**
     * BlockNetworkCharacteristics :<BR>
     * Constructor of BlockNetworkCharacteristics in ContextEditor.
     *
     *@param n the initial network characteristics
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockNetworkCharacteristics(NetworkCharacteristics n, ContextEditor ce, JPanel parent, Point p, int type) {
        // The block name is "net" followed by the cost per time, e.g. a cost of "5" gives "net5".
        // If the cost is null, string concatenation gives "netnull".
        this("net"+n.getCostPerTime(), ce, parent, p, type);
        setNetworkCharacteristics(n);
    }
    /**
     * BlockNetworkCharacteristics :<BR>
     * Constructor of BlockNetworkCharacteristics in ContextEditor.
     *
     *@param name the block name
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockNetworkCharacteristics(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        popup = new JPopupMenu();

        createPopup();

        // OPTIONS
        Vector v = new Vector();

        // A default object, used only to seed the fields.
        network = new NetworkCharacteristics();

        Vector t = new Vector();
        t.addElement("capacity");

        t.addElement(capacity = new NumberTextField(network.getCapacity()));
        v.add(t);

        t = new Vector();
        t.addElement("costPerTime");

        t.addElement(costPerTime = new JTextField(network.getCostPerTime()));
        v.add(t);

        t = new Vector();
        t.addElement("costPerVolume");

        t.addElement(costPerVolume = new JTextField(network.getCostPerVolume()));
        v.add(t);


        optionsPanel = new OptionsPanel(v);
    }


    /**
     * Returns a new object on every call. An empty field leaves its attribute unset, and capacity
     * is parsed with getInt() only when it is not empty.
     */
    public NetworkCharacteristics getNetworkCharacteristics() {
        network = new NetworkCharacteristics();

        if (!capacity.getText().equals("")) {
            network.setCapacity(capacity.getInt());
        }

        if (!costPerTime.getText().equals("")) {
            network.setCostPerTime(costPerTime.getText());
        }

        if (!costPerVolume.getText().equals("")) {
            network.setCostPerVolume(costPerVolume.getText());
        }
        return network;
    }


    public void setNetworkCharacteristics(NetworkCharacteristics n) {
        // Recomputes the name exactly as the first constructor does, so it follows the loaded cost
        // per time.
        name="net"+n.getCostPerTime();
        capacity.setText(n.getCapacity());
        costPerTime.setText(n.getCostPerTime());
        costPerVolume.setText(n.getCostPerVolume());
    }

    @Override
    public String getTypeToString() {
        return "networkCharacteristics";
    }


    // OPTIONS
    private NumberTextField capacity = null;
    private JTextField costPerTime = null;
    private JTextField costPerVolume = null;

    private NetworkCharacteristics network = null;
}
