/*
 * Lets the user pick a text file, splits its contents into blocks that each start at an asterisk,
 * and writes each block as a column-marked copy under myWorks. For each block, getMaxColonne first
 * finds the column end positions of the row with the most of them. replaceCol then reads the block
 * again and puts "~" at each of those positions that a row lacks, so the rows line up on the same
 * boundaries. The output files are collected in nomiFileTabelle in block order. Before the blocks
 * are cut, loadFile rebuilds the asterisk separator lines.
 */
package mypackage;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreaAppoFiles {
    /**
     * Holds the File of each auxiliary output in the order replaceCol creates them, so it is
     * filled only during the two-argument constructor.
     */
    private Vector nomiFileTabelle = new Vector();

    public CreaAppoFiles() {

    }

    /**
     * Joins nomeDir and nomeFile with no separator between them, so nomeDir must already end with
     * one. If either is null, as when the dialog is cancelled, or if the file is missing or
     * unreadable, it prints a message and ends the whole JVM with System.exit(0).
     */
    public CreaAppoFiles(String nomeFile, String nomeDir) {
        boolean fileOk = true;
        boolean buonFine = false;
        File f = null;
        if (nomeFile != null && nomeDir != null) {
            f = new File(nomeDir + nomeFile);
            if (f.exists() && f.canRead()) {
                if (fileOk) {
                    buonFine = scriviFileTxtAppo(f);
                }
            } else {
                fileOk = false;
                System.out.println("Il file non esiste (oppure non puo' essere letto)");
                System.exit(0);
            }

            // buonFine stays false when scriviFileTxtAppo caught an exception, so the success
            // message appears only after a full run.
            if (buonFine) {
                System.out.println("La creazione del File .txt di appoggio e` stata eseguita correttamente.");
            }

        } else {
            fileOk = false;
            System.out.println("Il file non esiste (oppure non puo' essere letto)");
            System.exit(0);
        }

    }

    public static void main(String[] args) {
        // The frame only owns the modal dialog: show() blocks until the user picks a file or
        // cancels, and the frame is disposed after the conversion.
        Frame ownerFrame = new Frame();
        FileDialog fd = new FileDialog(ownerFrame, "Scegli il file", FileDialog.LOAD);
        fd.show();

        // this is the directory the user chose
        String nomeDir = fd.getDirectory();

        // this is the file the user chose
        String nomeFile = fd.getFile();

        CreaAppoFiles creaAppoFiles = new CreaAppoFiles(nomeFile, nomeDir);
        ownerFrame.dispose();
    }

    private boolean scriviFileTxtAppo(File file) {
        boolean fileConvertito = true;
        try {
            String nameFile = file.getName();
            // Keeps the name up to the first dot, so "data.v2.txt" becomes "data" and the outputs
            // are named dataAppo1.txt, dataAppo2.txt and so on.
            if (nameFile.indexOf(".") != -1) nameFile = nameFile.substring(0, nameFile.indexOf("."));
            FileReader fr = new FileReader(file);
            String FileCleaned = loadFile(fr);
            // Each match starts at an asterisk and runs over the following text that holds no
            // asterisk, so a block reaches up to the next asterisk. The separator lines that
            // loadFile adds at the start and end give the first and last blocks an asterisk to
            // start from and to stop at.
            Pattern linea = Pattern.compile("(\\*[^\\*]+\\n+([^\\*]+\\n?)+)", Pattern.MULTILINE);
            Matcher match = linea.matcher(FileCleaned);
            int indice = 0;
            while (match.find()) {
                // indice numbers the blocks from 1 and becomes the suffix of each output file
                // name.
                indice++;
                String tabella = FileCleaned.substring(match.start(), match.end());
                if (tabella != null) { // LO SO CHE NON ANDREBBE MA...
                    // The block is read twice, once to measure the widest row and once to rewrite
                    // it, hence two separate in-memory readers over the same text.
                    ByteArrayInputStream baMax = new ByteArrayInputStream(tabella.getBytes());
                    BufferedReader in = new BufferedReader(new InputStreamReader(baMax));
                    Vector Maxcolonne = getMaxColonne(in);
                    in.close();
                    fr.close();
                    ByteArrayInputStream ba2 = new ByteArrayInputStream(tabella.getBytes());
                    BufferedReader in2 = new BufferedReader(new InputStreamReader(ba2));

                    replaceCol(Maxcolonne, in2, nameFile, indice);
                }
            }

            fr.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            // replaceCol catches its own write errors, so only failures while reading or cutting
            // blocks reach here and turn the result to false.
            fileConvertito = false;
            System.out.println("File inesistente oppure non leggibile");
        }
        return fileConvertito;
    }

    private StringBuffer replaceCol(Vector vectMax, BufferedReader in, String nmFl, int ind) {
        String ln = null;
        // Output goes into the relative myWorks directory, which must exist. The File is recorded
        // in nomiFileTabelle before it is opened, so it is listed even if opening fails.
        String path = "myWorks/" + nmFl + "Appo" + ind + ".txt";
        String tabExp = "";
        StringBuffer sbOut = new StringBuffer();
        // These are the same two patterns getMaxColonne uses, so a row's own boundaries are found
        // by the same rules and can be compared with the widest row's positions.
        Pattern linea = Pattern.compile("\\S\\s\\s");
        Pattern linea2 = Pattern.compile("\\s$");
        int j = 0;
        Writer writer = null;

        try {
            File fileAppo = new File(path);
            nomiFileTabelle.add(fileAppo);
            writer = new FileWriter(fileAppo);
            BufferedWriter bw = new BufferedWriter(writer);

            while ((ln = in.readLine()) != null) {

                if (!ln.equals("")) {
                    // Empty lines and the block's asterisk header line are left out of the output.
                    if (!ln.startsWith("*")) {
                        // posiziono elemento tra una colonna e l'altra

                        ArrayList fineColonne = new ArrayList();
                        Matcher match = linea.matcher(ln);
                        while (match.find()) {
                            fineColonne.add(new Integer(match.end() - 2));
                        }
                        Matcher matchFineRiga = linea2.matcher(ln);
                        if (matchFineRiga.find()) {
                            fineColonne.add(new Integer(matchFineRiga.end() - 1));
                        }

                        // vectMax holds the count and the row number at indices 0 and 1, then the
                        // positions. Starting at 3 leaves the first position unmarked.
                        for (j = 3; j < vectMax.size(); j++) {
                            // This works because both lists hold Integer objects, which compare by
                            // value.
                            if (!fineColonne.contains(vectMax.get(j))) {
                                // Pads with spaces until the line is longer than the position, so
                                // the index is in range: for position 5, a row "abc" becomes "abc
                                // " (length 6).
                                while (ln.length() - 1 < Integer.parseInt(vectMax.get(j).toString())) {
                                    ln += " ";
                                }
                                int position = Integer.parseInt(vectMax.get(j).toString());
                                // A row that starts with a blank also gets "~" at index 0.
                                if (ln.startsWith(" ")){
                                    ln = "~" + ln.substring(1);
                                }
                                // Replaces the character at position - 1, the last index before
                                // the boundary: for position 5, "abc   " becomes "abc ~ ".
                                ln = ln.substring(0, position - 1) + "~" + ln.substring(position);

                            }
                        }
                        // All rows are gathered in one string and written at once after the loop,
                        // so a failure mid-block writes nothing.
                        tabExp += ln + "\n";
                    }

                }
            }
            bw.write(tabExp);

            bw.close();
            writer.close();
            return sbOut;
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("File inesistente oppure non leggibile");
            try {
                if (writer != null) writer.close();
            } catch (Exception exClose) {
                exClose.printStackTrace();
            }
        }
        return sbOut;
    }

    private String loadFile(FileReader fileread) {
        String iniEnd = "*******************************************\n";
        String fileText = null;
        try {
            fileText = "";
            Scanner in = new Scanner(fileread);
            while (in.hasNextLine()) {
                fileText = fileText + in.nextLine() + "\n";
            }
            in.close();
        } catch (Exception e) {
            fileText.concat(e + "\n");
        }
        // Every run of 43 asterisks followed by a newline is removed, then one such line is put
        // back at the very start and the very end. The text therefore always begins and ends with
        // a separator, whatever the input had.
        fileText = fileText.replaceAll("\\*{43}\\n", "");
        fileText = iniEnd + fileText + iniEnd;
        return fileText;
    }

    private Vector getMaxColonne(BufferedReader in) {
        String ln = null;
        Vector vect = new Vector();
        Pattern linea = Pattern.compile("\\S\\s\\s");
        Pattern linea2 = Pattern.compile("\\s$");
        int j = 0;
        int i = 0;
        // Positions per line go into fixed arrays of 100. A line with more than 100 throws
        // ArrayIndexOutOfBoundsException, and the catch then returns an empty Vector, because
        // nothing has been added yet.
        int val[] = new int[100];
        int appo[] = new int[100];
        int max = 0;
        int rigamax = 0;
        try {
            while ((ln = in.readLine()) != null) {

                i++;

                Matcher match = linea.matcher(ln);
                while (match.find()) {
                    // A non-blank followed by two blanks marks a column end at the index of the
                    // first blank: in "ab  cd" the match "b  " ends at 4, giving 2.
                    val[j++] = match.end() - 2;
                }
                Matcher matchFineRiga = linea2.matcher(ln);
                if (matchFineRiga.find()) {
                    // A trailing blank adds the index of that last character: "cd " gives 2.
                    val[j++] = matchFineRiga.end() - 1;
                }

                // A row is taken as the new widest when it has more positions than the previous
                // maximum.
                if (max < j) {
                    max = j;
                    for (int k = 0; k < max; k++) {
                        appo[k] = val[k];
                        rigamax = i;
                    }
                }
                j = 0;

            }
            // The result holds the position count, then the 1-based number of the row that set it
            // (counting every line, the asterisk header included), then that row's positions in
            // order. On ties the earlier row is kept.
            vect.add(new Integer(max));
            vect.add(new Integer(rigamax));
            for (i = 0; i < max; i++) {
                vect.add(new Integer(appo[i]));
            }
            return vect;
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("File inesistente oppure non leggibile");
        }
        return vect;
    }

    public void setNomiFileTabelle(Vector nomiFileTabelle) {
        this.nomiFileTabelle = nomiFileTabelle;
    }

    public Vector getNomiFileTabelle() {
        return nomiFileTabelle;
    }

}
