/*
 * Opens a fixed 500x300 Swing window titled Developer Console, centered, disposed on close.
 */
package nor.blackmind.devgui;

import javax.swing.JFrame;

public class GUI extends JFrame {
    public GUI() {
        setTitle("Developer Console");
        setSize(500, 300);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setVisible(true);
        setResizable(false);
        setLocationRelativeTo(null);
    }

}
