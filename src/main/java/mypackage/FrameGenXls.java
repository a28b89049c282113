/*
 * Collects a data file and turns it into a generated file. The small button beside the text field
 * opens a file dialog and stores the chosen directory and name. Submit hands those two values to
 * Leggi and keeps the name it reports back in fileName. The preview button shows that file through
 * Frame_Preview inside a message dialog. The steps depend on order: Submit uses whatever nomeFile
 * and nomeDir hold (null until a file is picked), and preview uses the empty string until a Submit
 * has run. The exit toolbar button only disposes this window.
 */
package mypackage;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;

public class FrameGenXls extends JFrame {

  /**
   * Declared above the icon fields because their initializers call getImagesDir() and run in
   * source order. The icons are resolved through Frame2's class.
   */
  private MyProperties myProperties = new MyProperties() ;
  private ImageIcon ico = new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"AbaFico_icon.gif"));




	/**
	 * Not used; file selection goes through the AWT FileDialog fd.
	 */
	private javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();

	private JButton Submit 				= new JButton();
	/**
	 * Never shown; it only serves as the owner Frame of the file dialog.
	 */
	private Frame ownerFrame 																= new Frame();
	private ImageIcon imageRun =  new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"Play.png"));

	private JButton buttonExit = new JButton();
  private ImageIcon imageExit =  new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"exit.gif"));

	/**
	 * Set only from the file dialog. Directory and name are kept apart because Leggi takes them as
	 * two arguments.
	 */
	private String nomeFile;
	private String nomeDir ;
  private JButton buttonPreviw = new JButton();
  private ImageIcon imagePreview =
         new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"Preview.gif"));
	private FileDialog fd= new FileDialog(ownerFrame, "Select XLS Data File..", FileDialog.LOAD);


	/**
	 * Not used; the Submit label comes from Frame1.SUBMIT_BUTTON.
	 */
	public static String SUBMIT_BUTTON 	= "";
	private JButton jButton1 = new JButton();
	private JLabel jLabelSelectData = new JLabel();
	private JTextField jTextField2 = new JTextField();
	private JLabel jLabel3 = new JLabel();
	private JMenuBar jMenuBar1 = new JMenuBar();
	private JToolBar jToolBar1 = new JToolBar();
  private JButton jButton2 = new JButton();
  private JButton jButton3 = new JButton();
  /**
   * Starts empty and is replaced by Leggi's generated name on each Submit; the preview reads it.
   */
  private String fileName = "";

  //Construct the frame

	public FrameGenXls() {
		try  {
			jbInit();
 		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void jbInit() throws Exception  {
  Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
  // Computed before setSize, so the size is still zero and the window goes to a quarter of the
  // screen size.
  this.setLocation(new Point((dimension.width - this.getSize().width ) / 4, (dimension.height - this.getSize().height) / 4));

		// Absolute layout: every component keeps the rectangle given by setBounds.
		getContentPane().setLayout(null);
		this.setSize(new Dimension(671, 252));
		this.setTitle("Input Panel - Parameters and Data");
    setIconImage(ico.getImage());

		buttonExit.setToolTipText("Exit");
		buttonExit.setIcon(imageExit);
      Submit.setText(Frame1.SUBMIT_BUTTON);
			Submit.setBounds(new Rectangle(195, 145, 60, 55));
			Submit.setIcon(imageRun);
			Submit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Submit_actionPerformed(e);
			}
		});
    jButton1.setText("jButton1");
    jButton1.setBounds(new Rectangle(495, 75, 30, 20));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jLabelSelectData.setText("Select Data File(*.txt)");
    jLabelSelectData.setBounds(new Rectangle(45, 75, 120, 20));
    jLabelSelectData.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    jTextField2.setBounds(new Rectangle(175, 75, 320, 20));
    jTextField2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    jTextField2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextField2_actionPerformed(e);
      }
    });
    jLabel3.setText("Generate XLS file");
    jLabel3.setBounds(new Rectangle(45, 165, 165, 20));
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    jToolBar1.setBounds(new Rectangle(490, 145, 140, 55));
    jButton2.setActionCommand("buttonExit");
    jButton2.setIcon(imageExit);
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonExit_actionPerformed(e);
      }
    });
    jButton3.setIcon(imagePreview);
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    jToolBar1.add(jButton3, null);
    jToolBar1.add(jButton2, null);
    getContentPane().add(jToolBar1, null);
    getContentPane().add(jLabel3, null);
    getContentPane().add(jTextField2, null);
    getContentPane().add(jLabelSelectData, null);
    getContentPane().add(jButton1, null);
    getContentPane().add(Submit, null);
  }

	private void comboBoxChanged(PopupMenuEvent e) {
	}
	private void title_actionPerformed(ActionEvent e) {
	}
	private void Submit_actionPerformed(ActionEvent e){
		e.getActionCommand();
  // A new Leggi is built on every click, so pressing Submit twice processes the file twice, and
  // the second result name overwrites the first.
  Leggi leggiXls = new Leggi(nomeFile,nomeDir);
  fileName = leggiXls.getFileNameGen();
	}






	
  public static void main(String[] argv) {
    FrameGenXls t = new FrameGenXls();
    t.show();
  }



	private void jButton1_actionPerformed(ActionEvent e) {
		// A FileDialog in LOAD mode is modal, so show() blocks until the user closes it. On
		// cancel, getDirectory and getFile return null, and those nulls are stored.
		fd.show();
		nomeDir =  fd.getDirectory();
    	nomeFile = fd.getFile();
    // Only displays the path. The text field is never read back, so typing in it does not change
    // the file Submit uses.
    jTextField2.setText(nomeDir + nomeFile);
	}

  private void buttonExit_actionPerformed(ActionEvent e) {
		this.dispose();
	}

  private void jButton3_actionPerformed(ActionEvent e) {
     filePreview_ActionPerformed(e);
  }

  //Preview File de questao ultima
  void filePreview_ActionPerformed(ActionEvent e) {
    try
    {
      File file = new File(fileName);
      // Any exception thrown while building the preview is caught below and printed, and no dialog
      // appears.
      JOptionPane.showMessageDialog(this, new Frame_Preview(file), "File Preview", JOptionPane.PLAIN_MESSAGE);
    }
    catch (Exception ioex)
    {
      ioex.printStackTrace();
    }
  }

	/**
	 * Bound to Enter in the path field, but does nothing.
	 */
	private void jTextField2_actionPerformed(ActionEvent e) {
		
	}
}
