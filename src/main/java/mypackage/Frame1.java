/*
 * Builds a fixed-position input window. In it the user types a title, an info text, a seat count
 * and three input descriptors, picks a method and an output kind from combos filled from
 * combo.properties, and chooses an .xls data file through a native dialog. The layout is built
 * once by jbInit, which the constructor calls; the image icons are loaded earlier, during field
 * initialisation. The file dialog handler stores the chosen directory in nomeDir, which the run
 * button and the preview button both read later. The run button empties myWorks/head.txt, passes
 * the collected values to FileBaziMaker and calls makeFileBazi.
 */
package mypackage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;

public class Frame1 extends JFrame
 {

    private File selectedFile;
    /**
     * Must stay above the ImageIcon fields: instance fields initialise in declaration order, and
     * those fields call getImagesDir on this object while they initialise.
     */
    private MyProperties myProperties = new MyProperties();

    private JFileChooser fileChooser = new JFileChooser();
    private JComboBox jComboBox1 = new JComboBox();
    private JComboBox jComboBox2 = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JButton Submit = new JButton();
    private JTextField jTextField1 = new JTextField();
    private JTextField title = new JTextField();
    private JLabel TITLE = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel Info = new JLabel();
    private JLabel Input = new JLabel();
    private Frame ownerFrame = new Frame();
    /**
     * Resources are looked up through Frame2's class, so a path returned by getImagesDir that does
     * not start with '/' is resolved relative to Frame2's package.
     */
    private ImageIcon imageRun = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir()+"Play.png"));
    private ImageIcon ico = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir()+"AbaFico_icon.gif"));
    private JButton buttonExit = new JButton();
    private ImageIcon imageExit = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir()+"exit.gif"));
    private JButton buttonPreviw = new JButton();
    private ImageIcon imagePreview = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir()+"Preview.gif"));
    /**
     * Native AWT load dialog owned by a hidden Frame; it is modal, so show() blocks the calling
     * handler until the user closes it.
     */
    private FileDialog fd = new FileDialog(ownerFrame, "Select XLS Data File..", FileDialog.LOAD);
    /**
     * Serves as both the run button's label and the action command that Submit_actionPerformed
     * compares against. A JButton with no explicit action command reports its text, so the two
     * match only while this value is not reassigned after jbInit has run.
     */
    public static String SUBMIT_BUTTON = "";
    private JButton jButton1 = new JButton();
    private JLabel jLabelSelectData = new JLabel();
    private JTextField jTextField2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JMenuBar jMenuBar1 = new JMenuBar();
    private JToolBar jToolBar1 = new JToolBar();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JRadioButton jRadioButton1 = new JRadioButton();
    private JButton jButton4 = new JButton();
    private JTextField jTextField3 = new JTextField();
    private JLabel jLabel4 = new JLabel();
    private JTextField jTextFieldInput1 = new JTextField();
    private JTextField jTextFieldInput2 = new JTextField();
    private JTextField jTextFieldInput3 = new JTextField();

    // Path del dir e Nome del file XLS (INPUT)
    private String nomeDir= "";
    private String nomeFile = "";


    /**
     * Any exception thrown while building the UI is only printed; the frame is still constructed,
     * possibly only partly laid out.
     */
    public Frame1() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
      final Dimension dimension = Toolkit.getDefaultToolkit().
        getScreenSize();
      // getSize() is still 0x0 here because setSize comes later, so the frame is placed at a
      // quarter of the screen size: on a 1920x1080 screen that is (480, 270).
      setLocation(new Point( (dimension.width - getSize().width) / 4,
                            (dimension.height - getSize().height) / 4));
      setIconImage(ico.getImage());
      // With a null layout every component needs explicit bounds; a component added without
      // setBounds keeps a zero size and is not visible.
      getContentPane().setLayout(null);
      this.setSize(new Dimension(724, 441));
      this.setTitle("Input Panel - Parameters and Data");
      this.setIconImage(ico.getImage());

      jComboBox1.setBounds(new Rectangle(145, 55, 190, 20));
      // Filled from the keys combo1 and combo2. Each combo starts with an empty entry, which stays
      // the selected item until the user picks another.
      PopolaCombo("combo1",jComboBox1);
      jComboBox2.setBounds(new Rectangle(145, 135, 190, 20));
      PopolaCombo("combo2",jComboBox2);
      

      buttonExit.setToolTipText("Exit");

      buttonExit.setIcon(imageExit);

       jComboBox1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBox1_actionPerformed(e);
      }
    });
      jComboBox2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBox2_actionPerformed(e);
      }
    });

      jLabel1.setText("METHODE");
      jLabel1.setBounds(new Rectangle(15, 60, 70, 10));
      jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));

      Submit.setText(SUBMIT_BUTTON);

      Submit.setBounds(new Rectangle(165, 300, 60, 55));

      Submit.setIcon(imageRun);
      Submit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Submit_actionPerformed(e);
      }
    });

      jTextField1.setBounds(new Rectangle(145, 175, 200, 20));
      jTextField1.setBorder(BorderFactory.createBevelBorder(BevelBorder.
        LOWERED));
      jTextField1.setFont(new Font("Dialog", Font.BOLD, 11));

      title.setBounds(new Rectangle(145, 20, 310, 20));
      title.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      title.setFont(new Font("Dialog", Font.BOLD, 11));
      title.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        title_actionPerformed(e);
      }
    });

      TITLE.setText("TITLE");
      TITLE.setBounds(new Rectangle(15, 25, 75, 15));
      TITLE.setFont(new Font("Dialog", Font.BOLD, 11));

      jLabel2.setText("OUTPUT");
      jLabel2.setBounds(new Rectangle(15, 140, 60, 15));
      jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));

      Info.setText("INFO");
      Info.setBounds(new Rectangle(15, 180, 35, 15));
      Info.setFont(new Font("Dialog", Font.BOLD, 11));

      Input.setText("INPUT");
      Input.setBounds(new Rectangle(15, 95, 34, 14));
      Input.setFont(new Font("Dialog", Font.BOLD, 11));

      jButton1.setText("jButton1");

      jButton1.setBounds(new Rectangle(465, 260, 30, 20));
      jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
      jLabelSelectData.setText("Select Data File(*.xls)");
      jLabelSelectData.setBounds(new Rectangle(15, 260, 120, 20));
      jLabelSelectData.setFont(new Font("Dialog", Font.BOLD, 11));

      jTextField2.setBounds(new Rectangle(140, 260, 320, 20));
      jTextField2.setFont(new Font("Dialog", Font.BOLD, 11));
      jTextField2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      jTextField2.setSelectionColor(new Color(3, 6, 10));
      jLabel3.setText("Generate BAZI file (.BAZI)");

      jLabel3.setBounds(new Rectangle(15, 320, 165, 20));
      jLabel3.setFont(new Font("Dialog", Font.BOLD, 11));

      jToolBar1.setBounds(new Rectangle(460, 300, 130, 55));
      jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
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

      jRadioButton1.setText("Matricial");
      jRadioButton1.setBounds(new Rectangle(260, 210, 85, 25));
      // Disabled from the start, so the user cannot select it, and isMatric in
      // Submit_actionPerformed is read as false.
      jRadioButton1.setEnabled(false);
      jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButton1_actionPerformed(e);
      }
    });
      jButton4.setText("jButton4");
      jTextField3.setBounds(new Rectangle(145, 210, 70, 20));
      jTextField3.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      jTextField3.setFont(new Font("Dialog", Font.BOLD, 11));

      jLabel4.setText("SEATS");
      jLabel4.setBounds(new Rectangle(15, 215, 55, 15));
      jLabel4.setFont(new Font("Dialog", Font.BOLD, 11));
      jTextFieldInput1.setBounds(new Rectangle(145, 95, 160, 20));
      jTextFieldInput2.setBorder(BorderFactory.createBevelBorder(BevelBorder.
              LOWERED));
      jTextFieldInput3.setBounds(new Rectangle(470, 95, 150, 20));
      jTextFieldInput1.setBorder(BorderFactory.createBevelBorder(BevelBorder.
        LOWERED));
      jTextFieldInput1.setFont(new Font("Dialog", Font.BOLD, 11));
      jTextFieldInput2.setBounds(new Rectangle(310, 95, 155, 20));
      jTextFieldInput2.setFont(new Font("Dialog", Font.BOLD, 11));
      jTextFieldInput3.setBorder(BorderFactory.createBevelBorder(BevelBorder.
        LOWERED));
      jTextFieldInput3.setFont(new Font("Dialog", Font.BOLD, 11));
      // The toolbar shows preview first and exit second, in the order they are added.
      jToolBar1.add(jButton3, null);
      jToolBar1.add(jButton2, null);
      getContentPane().add(jTextFieldInput1, null);
      getContentPane().add(jTextFieldInput2, null);
      getContentPane().add(jTextFieldInput3, null);
      getContentPane().add(jLabel4, null);
      getContentPane().add(jTextField3, null);
      getContentPane().add(jRadioButton1, null);
      getContentPane().add(jToolBar1, null);
      getContentPane().add(jLabel3, null);
      getContentPane().add(jTextField2, null);
      getContentPane().add(jLabelSelectData, null);
      getContentPane().add(jButton1, null);
      getContentPane().add(Input, null);
      getContentPane().add(Info, null);
      getContentPane().add(jLabel2, null);
      getContentPane().add(TITLE, null);
      getContentPane().add(title, null);
      getContentPane().add(jTextField1, null);
      getContentPane().add(Submit, null);
      getContentPane().add(jLabel1, null);
      getContentPane().add(jComboBox2, null);
      getContentPane().add(jComboBox1, null);

    }

    private void comboBoxChanged(PopupMenuEvent e) {

    }

    private void title_actionPerformed(ActionEvent e) {
    }

    /**
     * Gathers the form state and, when the event carries the run command, produces the .BAZI
     * output through FileBaziMaker. Every text field is trimmed except the data file path, which
     * is taken exactly as shown in jTextField2. A path typed or edited there is therefore used,
     * while nomeDir still holds the directory last picked in the dialog.
     */
    private void Submit_actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        String jFieldInfo = jTextField1.getText().trim();
        String jFieldTitle = title.getText().trim();
        String methodDesc = (String) jComboBox1.getSelectedItem();
        String outputDesc = (String) jComboBox2.getSelectedItem();
        java.io.PrintStream output = null;

        String jFieldSeat = jTextField3.getText().trim();
        String xlsfileName = jTextField2.getText();
        // Example: the inputs "a", " b " and "" give "a,b,". An empty field still keeps its slot
        // between commas.
        String inputDesc = jTextFieldInput1.getText().trim()+","+jTextFieldInput2.getText().trim()+","+jTextFieldInput3.getText().trim();
        boolean isMatric = jRadioButton1.isSelected();

        if (actionCommand.equals(SUBMIT_BUTTON)) {

          FileOutputStream file = null;
          // This local variable hides the nomeFile field, so the name of the picked data file is
          // left unchanged.
          String nomeFile = "myWorks/head.txt";
          try {
              // Opening the stream creates myWorks/head.txt or truncates it to zero length, and
              // nothing is written before both streams are closed. The myWorks directory must
              // already exist relative to the working directory; otherwise the constructor throws,
              // and the handler ends the whole program with status 1.
              file = new FileOutputStream(nomeFile);
              output = new java.io.PrintStream(file); 
              file.close();
              output.close();
          }
          catch (IOException FileErr) {
              try {
                  if (file != null) file.close();
                  if (output != null) output.close();
              } catch (IOException ioe) {
                  ioe.getMessage();
              }
              System.out.println("Errore: " + FileErr);
              System.exit(1);
          }
          
          // Reached only after head.txt has been emptied, because the failure path exits before
          // this point.
          FileBaziMaker FileMaker = new FileBaziMaker(jFieldTitle,
                                                 methodDesc.toString(),
                                                 outputDesc.toString(),
                                                      inputDesc,
                                                 jFieldSeat,
                                                 jFieldInfo,
                                                 isMatric,
                                                 xlsfileName,
                                                 nomeDir
                                                );
            FileMaker.makeFileBazi();
        }
    }

    /**
     * JFrame's default close operation only hides the window; the toolbar exit button disposes it
     * instead.
     */
    public static void main(String[] argv) {
    Frame1 t = new Frame1();
    t.show();
    }

    private void jComboBox2_actionPerformed(ActionEvent e) {
    }

    private void jComboBox1_actionPerformed(ActionEvent e) {
    }

    // Popola la combo passata con le voci (separate da ';')
    // lette dalla chiave comboName di combo.properties
    private void PopolaCombo(String comboName, JComboBox JCombo) {
          // combo.properties is read again on every call. Example: combo1=A;B;;C gives the entries
          // "", "A", "B" and "C", because StringTokenizer skips the empty token between ";;". A
          // missing resource or key throws inside the try before the empty entry is added, so the
          // combo is left empty and only the message is printed.
          try {
              Properties prop = new Properties();
              InputStream in = this.getClass().getClassLoader().getResourceAsStream("combo.properties");
              prop.load(in);
              in.close();
              String combo = prop.getProperty(comboName);
              StringTokenizer strToken = new StringTokenizer(combo,";");
              JCombo.addItem("");
              while (strToken.hasMoreTokens()) {
                  JCombo.addItem(strToken.nextToken());
              }
          } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("File inesistente oppure non leggibile");
          }
  }

    private void jButton1_actionPerformed(ActionEvent e) {
        // Blocks until the modal dialog is closed.
        fd.show();
        // Cancelling the dialog leaves getFile() null: the picker just closes and the previous
        // choice stays.
        if (fd.getFile() == null) return;
        // nomeDir is read later by Submit_actionPerformed, which passes it to FileBaziMaker, and
        // by filePreview_ActionPerformed.
        nomeDir = fd.getDirectory();
        nomeFile = fd.getFile();

        File f = new File(nomeDir+nomeFile);
        selectedFile = f;
        // The chosen path is shown here before the existence check, so the run button reads it
        // even when the check below fails.
        jTextField2.setText(nomeDir+nomeFile);

        // A chosen file that does not exist or cannot be read is reported, and another can be
        // chosen. Its path has already been written into jTextField2 at this point.
        if (f.exists() && f.canRead()) {
        } else {
          System.out.println("Il file non esiste (oppure non puo' essere letto)");
          new FrameMessaggioErrore("File not exist (or not readable)").setVisible(true);
        }

    }

    private void buttonExit_actionPerformed(ActionEvent e) {
        // Disposes only this window; other windows and the JVM keep running.
        dispose();
    }

    private void jButton3_actionPerformed(ActionEvent e) {
            filePreview_ActionPerformed(e);

    }

    /**
     * Opens out.bazi from the directory of the last chosen data file. Before any file is picked,
     * nomeDir is empty and the path becomes "/out.bazi", a root-level path.
     */
    void filePreview_ActionPerformed(ActionEvent e) {
      FramePrevTxt framePrevTxt  = new FramePrevTxt(nomeDir+"/out.bazi");
          framePrevTxt.show();
    }
    private void jRadioButton1_actionPerformed(ActionEvent e) {
    }
}
