/*
 * Shows an error message in a small window, in a read-only red editor pane. Its OK button closes
 * only this window with dispose, leaving the rest of the program running.
 */
package mypackage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FrameErrore extends JFrame {
	private JPanel jPanel1 = new JPanel();
	private JEditorPane jEditorPane1 = new JEditorPane();
	private JButton jButton1 = new JButton();

	public FrameErrore() {
		try {
			jbInit("");

		}
		catch (Exception e) {
			  e.printStackTrace();
		}
	}

	public FrameErrore(String messaggio) {
		try {
			jbInit(messaggio);

		}
	catch (Exception e) {
			  e.printStackTrace();
		}
	}

	/**
	 * Positions everything absolutely. The no-argument constructor passes an empty string, which
	 * leaves the message area blank.
	 */
	private void jbInit(String messaggio) throws Exception {
		getContentPane().setLayout(null);
		this.setLocation(450, 300);
		this.setSize(new Dimension(400, 300));
		this.setTitle("Error Panel");
  
		jPanel1.setBounds(new Rectangle(0, 0, 395, 275));
		jEditorPane1.setText(messaggio);
		jEditorPane1.setForeground(Color.red);
		Font font= new Font("Dialog", Font.PLAIN, 12);
		jEditorPane1.setFont(font);
		jEditorPane1.setBackground(new Color(237, 237, 237));
		jEditorPane1.setSize(350,250);
		jEditorPane1.setEditable(false);

		jPanel1.add(jEditorPane1, null);

		jButton1.setText("OK");
		jButton1.setAlignmentX( 9);
		jButton1.setBounds(new Rectangle(140, 185, 90, 30));
		jButton1.setForeground(Color.darkGray);
		jButton1.setVerticalAlignment(SwingConstants.BOTTOM);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		// The button is added before the panel that covers the whole window. With no layout
		// manager the first-added component is drawn on top, so this order keeps OK visible above
		// the panel.
		getContentPane().add(jButton1, null);
		getContentPane().add(jPanel1, null); }

 
  /**
   * Duplicates the button setup of jbInit(String); nothing calls it.
   */
  private void jbInit() throws Exception {
		jButton1.setText("OK");
		jButton1.setAlignmentX( 9);
		jButton1.setBounds(new Rectangle(140, 185, 90, 30));
		jButton1.setForeground(Color.darkGray);
		jButton1.setVerticalAlignment(SwingConstants.BOTTOM);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		getContentPane().add(jButton1, null);
  }

  private void jButton1_actionPerformed(ActionEvent e) {
		dispose();
	}  
}
