// Stands in for the host IDE's type of the same name: a row or column of buttons.
package oracle.bali.ewt.button;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ButtonBar extends JPanel {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public ButtonBar() {
        this(HORIZONTAL);
    }

    public ButtonBar(int orientation) {
        super(orientation == VERTICAL ? new GridLayout(0, 1, 0, 5) : new GridLayout(1, 0, 5, 0));
    }
}
