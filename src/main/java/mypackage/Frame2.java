/*
 * Opens the main launcher window: a menu bar, a toolbar and two large picture buttons. One button
 * opens FrameGenXls (text to Excel) and the other opens Frame1 (Excel to Bazi), each in its own
 * window. Building the window also creates a working directory named myWorks relative to the
 * current directory. The close box, File > Exit and the toolbar Exit button each end in
 * eliminaFiles followed by System.exit, so the files in myWorks and the directory itself are
 * removed before the process stops. Help > Manual and the help toolbar button open Manuale.pdf in
 * a PDFViewer, while Help > About and the about button show Frame2_AboutBoxPanel1 in a dialog.
 */
package mypackage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class Frame2 extends JFrame {
  /**
   * Must stay declared above the icon fields, because field initializers run in source order and
   * each icon path starts with getImagesDir().
   */
  private MyProperties myProperties = new MyProperties() ;

  /**
   * Each icon is a class-path resource whose path is the images directory joined to the file name
   * with no separator in between, so the directory string has to carry its own trailing slash.
   */
  private ImageIcon ico = new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"AbaFico_icon.gif"));
	private ImageIcon imageHelp =  
                         new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"help.gif"));
	private ImageIcon imageExit =  
                          new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"exit.gif"));
	private ImageIcon imageAbout = 
                         new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"info.gif"));
  private ImageIcon  TxtXls =  
                          new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"Txt-Xls.gif"));
  private ImageIcon   XlsBazi =  
                         new ImageIcon(Frame2.class.getResource( myProperties.getImagesDir()+"Xls-Bazi.gif"));
	private JButton  buttonHelp = new JButton();
	private JButton  buttonExit  = new JButton();
	private JButton  buttonAbout  = new JButton();
	private JToolBar toolBar = new JToolBar();
	private JMenuItem menuHelpAbout = new JMenuItem();
	private JMenuItem menuHelpManual = new JMenuItem();
	private JMenu menuHelp = new JMenu();
	private JMenuItem menuFileExit = new JMenuItem();
	private JMenu menuFile = new JMenu();
	private JMenuBar menuBar = new JMenuBar();
	private JPanel panelCenter = new JPanel();
	private BorderLayout layoutMain = new BorderLayout();
	private JButton BaziTxtToXlsButton = new JButton();
	private JButton XlsToBaziButton = new JButton();

	//Construct the frame
	public Frame2() {
		// An exception while building the frame is only printed; the constructor still returns,
		// leaving a partly built window.
		try  {
			jbInit();
 		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// This runs before setSize, so getSize() is still 0 by 0 and the window lands at a quarter
		// of the screen size: on a 1920 by 1080 screen, at (480, 270).
		this.setLocation(new Point((dimension.width - this.getSize().width ) / 4, (dimension.height - this.getSize().height) / 4));
		
		this.setJMenuBar(menuBar);
		this.getContentPane().setLayout(layoutMain);
		this.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					this_windowClosing(e);
				}
			});
		// With no layout manager, the two picture buttons keep exactly the rectangles given by
		// setBounds and do not move when the window is resized.
		panelCenter.setLayout(null);
    setIconImage(ico.getImage());    
		BaziTxtToXlsButton.setText("From Txt To Excel");
		BaziTxtToXlsButton.setIcon(TxtXls);
		BaziTxtToXlsButton.setBounds(new Rectangle(55, 30, 200, 180));
		BaziTxtToXlsButton.setToolTipText("null");
		BaziTxtToXlsButton.setHorizontalTextPosition(SwingConstants.CENTER);
		BaziTxtToXlsButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		BaziTxtToXlsButton.setVerticalAlignment(SwingConstants.TOP);
		BaziTxtToXlsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		BaziTxtToXlsButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BaziTxtToXlsButton_actionPerformed(e);
			}
		});
		XlsToBaziButton.setText("From Excel To Bazi");
		XlsToBaziButton.setIcon(XlsBazi);
		XlsToBaziButton.setBounds(new Rectangle(320, 30, 190, 180));
		XlsToBaziButton.setActionCommand("From excel To Bazi File");
		XlsToBaziButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		XlsToBaziButton.setHorizontalTextPosition(SwingConstants.CENTER);
		XlsToBaziButton.setHorizontalAlignment(SwingConstants.LEFT);
		XlsToBaziButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		XlsToBaziButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				XlsToBaziButton_actionPerformed(e);
			}
		});
		this.setSize(new Dimension(582, 429));
		this.setTitle("ABBaziE - A Bridge Bazi Excel");
		menuFile.setText("File");
		menuFileExit.setText("Exit");
		menuFileExit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					fileExit_ActionPerformed(ae);
				}
			}
		);
		menuHelp.setText("Help");
		menuHelpAbout.setText("About");
		menuHelpManual.setText("Manual");
		menuHelpAbout.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					helpAbout_ActionPerformed(ae);
				}
		});
		menuHelpManual.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// The Manual menu item shares the handler of the help toolbar button, so both
					// open the PDF manual.
					buttonHelp_actionPerformed(ae);
				}
		});
		
		buttonExit.setToolTipText("Exit");
		buttonExit.setIcon(imageExit);
		buttonAbout.setToolTipText("About");
		buttonAbout.setIcon(imageAbout);
		buttonAbout.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonAbout_actionPerformed(e);
        }
      }
    );

    buttonExit.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonExit_actionPerformed(e);
        }
      }
    );

    buttonHelp.setToolTipText("About");
    buttonHelp.setIcon(imageHelp);
    buttonHelp.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonHelp_actionPerformed(e);
        }
      }
    );


		menuFile.add(menuFileExit);
		menuBar.add(menuFile);
		menuHelp.add(menuHelpAbout);
		menuHelp.add(menuHelpManual);
		menuBar.add(menuHelp);
  
		toolBar.add(buttonExit);
		toolBar.add(buttonHelp);
    toolBar.add(buttonAbout);
		panelCenter.add(BaziTxtToXlsButton, null);
		panelCenter.add(XlsToBaziButton, null);
		this.getContentPane().add(toolBar,  BorderLayout.NORTH);
		this.getContentPane().add(panelCenter, BorderLayout.CENTER);

		// Called last, after the UI is built. mkdir returns false without throwing if myWorks
		// already exists, and that result is ignored.
		creaDirMyWorks();

	}
	//Creazione Directory myWorks
	private void creaDirMyWorks(){
    File dir = new File("myWorks");
        dir.mkdir();
	}
	
	//Eliminazione dei file in myWorks e della directory stessa
	private void eliminaFiles(){
    // This is a relative path, so it resolves against the process working directory, the same one
    // creaDirMyWorks used.
    File DIR = new File("myWorks") ;
    File[] arrFiles = DIR.listFiles() ;

    // listFiles returns null when myWorks does not exist or cannot be read; in that case only the
    // final delete is attempted.
    if (arrFiles != null)
    {
      for (int x=0; x< arrFiles.length; x++)
      {
        File f = arrFiles[x];
        // File.delete removes only plain files and empty directories. A non-empty subdirectory
        // stays, and the delete of myWorks below then fails silently, since all results are
        // ignored.
        f.delete();
      }
    }
    DIR.delete();

	}
	//Window closing
  private void this_windowClosing(WindowEvent e) {
		eliminaFiles();
    // Ends the whole JVM, so any Frame1, FrameGenXls or PDFViewer windows opened from here close
    // with it.
    System.exit(0);
  }
  //Centers the window on the screen
  public static void centerFrame(Window frame)  {
		Dimension frameSize = frame.getSize();
    frame.setSize(frameSize);
    frame.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - frameSize.width) / 2,
			(Toolkit.getDefaultToolkit().getScreenSize().height - frameSize.height) / 2);
  }

	//File | Exit action performed
  void fileExit_ActionPerformed(ActionEvent e) {
		eliminaFiles();
    System.exit(0);
  }

 //Help | About action performed
	void helpAbout_ActionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(this, new Frame2_AboutBoxPanel1(), "About", JOptionPane.PLAIN_MESSAGE);
  }
	
	//Help | Manual action performed
	void helpManual_ActionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(this, new Frame2_AboutBoxPanel1(), "About", JOptionPane.PLAIN_MESSAGE);
  }

  //Main method
  public static void main(String[] argv) {
    Frame2 t = new Frame2();
    // Makes the frame visible. main then returns, and the program lives on in the Swing event
    // thread until an exit path calls System.exit.
    t.show();
  }

	private void buttonHelp_actionPerformed(ActionEvent e) {
		new PDFViewer("PDF Viewer:  MANUALE ABBAZIA", "Manuale.pdf");
	}

	private void buttonExit_actionPerformed(ActionEvent e) {
    fileExit_ActionPerformed(e);
	}

	private void buttonAbout_actionPerformed(ActionEvent e) {
		helpAbout_ActionPerformed(e);
	}

	private void XlsToBaziButton_actionPerformed(ActionEvent e) {
		// Each click builds a new window, so repeated clicks open several independent Frame1
		// windows.
		Frame1 ExcelToBazi = new Frame1();
		ExcelToBazi.show();
	}

	private void BaziTxtToXlsButton_actionPerformed(ActionEvent e) {
		// As with the other button, every click opens a fresh FrameGenXls with its own state.
		FrameGenXls genExcel = new FrameGenXls();
		genExcel.show();
	}
}
