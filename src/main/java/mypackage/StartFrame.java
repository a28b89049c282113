/*
 * Builds a fixed-position frame with two placeholder buttons and two separators. initFields must
 * run before jbInit, because jbInit sets bounds on those fields and would otherwise hit null.
 */
package mypackage;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSeparator;

public class StartFrame extends JFrame
{
    private JButton jButton1;
    private JButton jButton2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    
    private void initFields()
    {
        jButton1 = new JButton();
        jButton2 = new JButton();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
    }
    
    public StartFrame()
    {
        // Runs first so that jbInit finds every component already created.
        initFields();
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            // A failure is only printed, and the frame is still constructed, possibly half laid
            // out.
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // With a null layout, the bounds set below are the only thing placing each component, and
        // nothing moves on resize.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(881, 510));
        jButton1.setText("jButton1");
        jButton1.setBounds(new Rectangle(80, 345, 79, 25));
        jButton2.setText("jButton2");
        jButton2.setBounds(new Rectangle(95, 125, 79, 25));
        jSeparator1.setBounds(new Rectangle(70, 265, 825, 150));
        jSeparator2.setBounds(new Rectangle(5, 90, 830, 105));
        // Components are added after their bounds are set.
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jSeparator2, null);
        this.getContentPane().add(jSeparator1, null);
    }
}
