/*
 * Builds the About panel, a two-row grid with an etched border that holds a bold title label above
 * a one-line description.
 */
package mypackage;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel shown by Help | About and by the toolbar's About button.
 */
public class Frame2_AboutBoxPanel1 extends JPanel {
  private JLabel labelTitle = new JLabel();
  private JLabel labelDescrizione = new JLabel();
  /**
   * Two rows and one column stack the title over the description, and each gets half the panel's
   * height.
   */
  private GridLayout layoutMain = new GridLayout(2, 1);

  public Frame2_AboutBoxPanel1() {
    try {
      // Any Exception from jbInit is printed and swallowed, so the constructor does not throw one.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(layoutMain);
    this.setBorder(BorderFactory.createEtchedBorder());
    labelTitle.setText("ABBaziE - A Bridge Bazi Excel");
    labelTitle.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    labelDescrizione.setText("Converts result files (.txt) to Excel (.xls) and Excel data files to .bazi files.");
    this.add(labelTitle, null);
    this.add(labelDescrizione, null);
  }
}
