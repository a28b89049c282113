/*
 * Converts a chosen text report into HTML tables written to a file with an .xls extension beside
 * it. The constructor runs the whole job in order: verificaFormatoFileTxt checks the name and the
 * *BAZI line, CreaAppoFiles yields a Vector of File objects holding the table bodies, and
 * scriviFileXls tags every text line and emits one HTML table per comment, filling each from the
 * next support file. The *BAZI line becomes a footer. Errors and the completion notice go into
 * messaggi, one frame shows them at the end, and the support files are then deleted.
 */
package mypackage;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Leggi {
    /*
      Class Leggi: riceve il nome di un file txt e della directory dove è alloggiato il file medesimo
      e genera, nella stessa directory, un file ".xls" in formato Html.
      
      1 - La fase iniziale consta nella verifica dell'estenzione del file, ossia ".txt",
          e della presenza di una riga che inizia per "*BAZI".
      2 - successivamente, tramite CreaAppoFiles, si generano dei files di appoggio contenenti le tabelle;
          tali files vengono eliminati al termine.
      
      Per ogni riga del file si verifica quale regola la riguarda e quindi si costruisce la tabella 
      equivalente in Html. Una riga può riguardare una "nuova tabella", un'intestazione, un corpo di 
      tabella ed un "pie' di pagina".
    */
    
    public Messaggi messaggi = new Messaggi();
    
    /**
     * Full path of the last .xls written by scriviFileXls; stays "" when no conversion got that
     * far or the no-argument constructor was used.
     */
    private String fileNameGen = "";
    
    public Leggi() {}
    
    public Leggi(String nomeFile, String nomeDir) {
        boolean fileOk = true;
        boolean buonFine = false;
        Vector vectNomiFileTab = new Vector();
        File f = null;
        if(nomeFile!=null && nomeDir!=null) {
            // The path is a plain concatenation, so nomeDir must already end with a file separator
            // or the wrong file is looked up.
            f = new File(nomeDir+nomeFile);
            if(f.exists() && f.canRead()) {
                // A failed check has already stored its own error message, so nothing is added
                // here and buonFine stays false.
                if(fileOk && verificaFormatoFileTxt(f)) {
                    CreaAppoFiles cpf = new CreaAppoFiles(nomeFile, nomeDir);
                    vectNomiFileTab = cpf.getNomiFileTabelle();
                    // buonFine is true only when the whole HTML was written without an exception.
                    buonFine = scriviFileXls(nomeDir,f, vectNomiFileTab);
                } 
            }
            else {
                fileOk = false;
                System.out.println("File not exist (or not readable)");
                messaggi.putMessaggioErrore("File not exist (or not readable)");
            } 
            
            if(buonFine) {
                System.out.println("Process completed: txt to xls done");
                messaggi.putMessaggioInfo("Process completed: txt to xls done");   
            }
        }
        else {
            fileOk = false;
            System.out.println("File not exist (or not readable)");
            messaggi.putMessaggioErrore("File not exist (or not readable)");
        }
        
        // An error message takes precedence: if both kinds were stored, only the error frame is
        // shown.
        if(messaggi.presenteMessaggioErrore()) {
            FrameMessaggioErrore frameMessaggioErrore = new FrameMessaggioErrore(messaggi.getMessaggioErrore());
            frameMessaggioErrore.setVisible(true);
        }
        else if(messaggi.presenteMessaggioInfo()){
            FrameMessaggioInfo frameMessaggioInfo = new FrameMessaggioInfo(messaggi.getMessaggioInfo());
            frameMessaggioInfo.setVisible(true);
            
        }
        
        // Runs on every path; when conversion was never attempted the Vector is the empty one
        // created above, so nothing is deleted.
        eliminaFiles(vectNomiFileTab);
    }
    
    private void eliminaFiles(Vector v) {
        File f = null;
        if(v!=null) {
            for(int x=0;x<v.size();x++) {
                // Elements are cast to File, so the Vector must hold only File objects.
                f = (File)v.get(x);
                f.delete();
            }
        }
    }
    
    public static void main(String[] args) {
        Frame ownerFrame = new Frame();
        FileDialog fd = new FileDialog(ownerFrame, "Scegli il file", FileDialog.LOAD);
        // FileDialog is modal, so this blocks until the user picks a file or cancels; on cancel
        // getFile returns null and the constructor reports the error.
        fd.show();
        String nomeDir = fd.getDirectory();
        String nomeFile = fd.getFile();
        Leggi l = new Leggi(nomeFile, nomeDir);
    } 

    /**
     * Strips every span from '<' to the next matching '>', e.g. " Titolo<ENDCOM>" becomes "
     * Titolo"; used on tagged lines so only their text reaches the HTML.
     */
    private String removeTag(String line) {
        return line.replaceAll("<[^<]+>","");
    }

    /**
     * Returns true only when the extension is exactly ".txt" (case-sensitive) and some line starts
     * with "*BAZI"; reading stops at the first such line, and any failure stores an error message
     * in messaggi.
     */
    private boolean verificaFormatoFileTxt(File file) {
        boolean formatoCorretto = true;
        try {
            String nameFile = file.getName();
            // The extension is taken from the first dot, so "a.b.txt" gives ".b.txt" and is
            // rejected; a name with no dot throws, and the catch below rejects the file.
            String estenzioneFile = nameFile.substring(nameFile.indexOf("."), nameFile.length());
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            String line = null;
            boolean testEstenzione = false;
            boolean testFormato = false;
            if (estenzioneFile.equals(".txt")) testEstenzione = true;
             // The extension flag is tested after readLine, so with a wrong extension at most one
             // line is read before the loop ends.
             while ( (line = in.readLine()) != null && testEstenzione) {
                 if (line.startsWith("*BAZI")) {
                     testFormato = true;
                     break;
                 }
             }
            in.close();
             
            if(testEstenzione && testFormato)  return formatoCorretto;
            else {
                System.out.println("Bad File Format");
                messaggi.putMessaggioErrore("Bad File Format");
                formatoCorretto = false;
            }
        } catch (Exception ex) {
            System.out.println("File inesistente oppure non leggibile");
            messaggi.putMessaggioErrore("File not exist (or not readable)");
            formatoCorretto = false;
        }
        return formatoCorretto;
    }    
    
    /**
     * Builds the whole HTML in memory and writes it to nomeDir plus the base name plus ".xls",
     * returning false and storing an error message on any exception.
     */
    private boolean scriviFileXls(String nomeDir, File file,Vector vectTabFile) {
        String fileText = "";
        String iniEnd = "*******************************************";
        boolean fileConvertito = true;
        FileWriter xfw = null;
        try {
            String nameFile = file.getName();
            // The base name ends at the first dot, e.g. "report.txt" gives "report.xls".
            nameFile = nameFile.substring(0, nameFile.indexOf("."));
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            String line = null;
            boolean intestazione = true;
            StringBuffer sb = new StringBuffer();
            String path = nomeDir + nameFile + ".xls";
            // The path is recorded before anything is written, so getFileNameGen returns it even
            // if the conversion then fails.
            setFileNameGen(path);
            File fileOutput = new File(path);
            // FileWriter creates or truncates the target file immediately.
            xfw = new FileWriter(fileOutput);

            String attributiTD = "";
            String attributiP = "";
            String testoApertura = "";
            String testoChiusura = "";

            String trStyleIntestazione = "style='height:30.75pt'";
            String trStyleRighe = "style='height:12.75pt'";
            String tdTitolo = " valign=bottom style='width:409.25pt;  padding:0cm 3.5pt 0cm 3.5pt;height:12.75pt'";
            String pTitolo = " class = 'mso-style-parent:"+ '"'+ '"'+";\n margin:0cm;\n margin-bottom:.0001pt;\n mso-pagination:widow-orphan;\n font-size:12.0pt;\n font-family:"+ '"'+ "Times New Roman" +'"' + ";\n mso-fareast-font-family:"+ '"' + "Times New Roman"+ '"' + "' ";

            boolean corpoTabella = true;
            // Starts at -1 so the first table start reads support file index 0.
            int numTab = -1;

            // marca ogni riga come commento (<COM>) o dato (<DAT>)
            while ( (line = in.readLine()) != null ) {
                // Any line starting with "**" matches neither branch and is dropped; an empty line
                // becomes "<DAT><ENDDAT>", which later yields a spacer table.
                if(line.startsWith("*") && !line.startsWith("**")) fileText += "<COM>" + line + "<ENDCOM>\n";
                else if(!line.startsWith("*")) fileText += "<DAT>" + line + "<ENDDAT>\n";
            }
            in.close();
            fileText = fileText.replaceAll("\\*{43}\\n","");
            // The <INI> and <CLOSE> lines match none of the rules below, so they add no HTML.
            fileText = "<INI>" + iniEnd + "<ENDINI>\n" + fileText + "<CLOSE>" + iniEnd + "<ENDCLOSE>\n";
            // The first data line after a comment is retagged as <INTEST>, e.g. "*Vendite" then "A
            // B" gives "<COM>*Vendite<ENDCOM>" then "<INTEST>A  B<ENDDAT>".
            fileText = fileText.replaceAll("<ENDCOM>\\n<DAT>","<ENDCOM>\n<INTEST>");
            // A data line followed by a comment gets <ENDINT> instead of <ENDDAT>, marking the
            // last row before the next comment; regolaEND_INT relies on this to close the open
            // table.
            fileText = fileText.replaceAll("<ENDDAT>\\n<COM>","<ENDINT>\n<COM>");
            fileText = fileText.replaceAll("<COM>*BAZI","<NOMORE>*BAZI");
            // Every line of fileText ends with a newline, so each tagged line is found exactly
            // once, newline included.
            Pattern linea = Pattern.compile("[^\\n]*\\n"); //senza backReference
            Matcher match = linea.matcher(fileText);
            // A spacer table with one blank four-column row precedes all other output.
            sb.append("<table>");
            sb.append("<tr "+ trStyleRighe +">");
            sb.append("<td colspan='4'"+tdTitolo+" >");
            sb.append("&nbsp;");
            sb.append("</td>");
            sb.append("</tr>");
            sb.append("</table>");
            // Rules are checked in a fixed order per line: spacer, end-of-table flag, comment,
            // table body, footer. Only the first of the last three that matches is applied.
            // endInt is kept from the last row of a table to the comment or footer that closes it.
            boolean endInt = false;
            while(match.find()) {
                line = fileText.substring(match.start(),match.end());
                // ini is always true here, so every comment opens a new table, after closing the
                // previous one.
                boolean ini = true;
                // An empty data line or the last row before a comment adds a one-row blank spacer
                // table.
                if(regolaDAT_ENDDAT(line)||regolaEND_INT(line)) {
                    sb.append("<table>");
                    sb.append("<tr "+ trStyleRighe +">");
                    sb.append("<td colspan='4'"+tdTitolo+" >");
                    sb.append("&nbsp;");
                    sb.append("</td>");
                    sb.append("</tr>");
                    sb.append("</table>");
                }

                if(regolaEND_INT(line)) endInt = true;

                // A comment closes the open table if one ended before it, opens a new one and
                // re-arms the header and table-body flags, so each comment section gets one header
                // row and one support file.
                if(regolaCom(line)){
                    if(endInt) sb.append("</table>");
                    endInt = false;
                    if(ini) {
                        sb.append("<table>");
                        intestazione = true;
                        corpoTabella = true;
                    }
                    sb.append("<tr "+ trStyleRighe +">");
                    sb.append("<td colspan='3' "+tdTitolo+" >");
                    sb.append("<p"+pTitolo+" >");
                    sb.append("<b><span style='font-size:10.0pt;font-family:Arial'>");
                    // Asterisks become spaces before the tags are stripped, so
                    // "<COM>*Vendite<ENDCOM>" shows as " Vendite".
                    sb.append(removeTag(line.replace('*',' ')));
                    sb.append("<o:p></o:p></span></b>");
                    sb.append("</p>");
                    sb.append("</td>");
                    sb.append("<td "+tdTitolo+" >");
                    sb.append("&nbsp;");
                    sb.append("</td>");
                    sb.append("</tr>");
                }
                else if(regolaCorpoTabella(line,corpoTabella)) {
                    numTab++;
                    corpoTabella = false;
                    // The n-th table start reads the n-th File in the Vector, so their order must
                    // match; an index past its end throws, and the catch reports a failed
                    // conversion.
                    BufferedReader inTC = new BufferedReader(new FileReader((File)vectTabFile.get(numTab)));
                    String lineTC = null;
                    while((lineTC = inTC.readLine()) != null ) {
                        // The first line of the support file that is not blank and does not start
                        // with '*' or '"' becomes the silver header row; all later lines become
                        // body rows.
                        if(regolaIntestazione(lineTC,intestazione)) {
                            intestazione = false;
                            sb.append("<tr "+ trStyleIntestazione+">");
                            Vector colonneIntestazione = getColonne(lineTC);
                            for(int y=0;y<colonneIntestazione.size();y++) {

                                sb.append("<td nowrap valign=bottom style='width:216.75pt;border:solid windowtext 1.0pt;\n"+
                                  "  mso-border-alt:solid windowtext .5pt;background:silver;padding:0cm 3.5pt 0cm 3.5pt;\n"+
                                  "  height:30.75pt'>");
                                sb.append("<p class='mso-style-parent:"+ '"'+ '"'+";\n"+
                                  "  margin:0cm;\n"+
                                  "  margin-bottom:.0001pt;\n"+
                                  "  mso-pagination:widow-orphan;\n"+
                                  "  font-size:12.0pt;\n"+
                                  "  font-family:"+ '"'+"Times New Roman"+ '"'+";\n"+
                                  "  mso-fareast-font-family:"+ '"'+ "Times New Roman"+ '"' + ";' align=center style='text-align:center'><b><span\n"+
                                  "  style='font-size:10.0pt;font-family:Arial'>");
                                sb.append(sostituisciCancelletto((String)colonneIntestazione.get(y)));
                                sb.append("<o:p></o:p></span></b></p>");
                                sb.append("</td>");
                            }
                            sb.append("</tr>");
                        }
                        else {
                            sb.append("<tr "+ trStyleRighe+">");
                            Vector colonne = getColonne(lineTC);
                            for(int z=0;z<colonne.size();z++) {
                                String colonna = (String)colonne.get(z);
                                // Quotes are removed and dots turned into commas, e.g. "\"12.5\""
                                // shows as 12,5.
                                colonna = colonna.replaceAll("\"","");
                                colonna = colonna.replaceAll("\\.",",");
                                attributiTD = "nowrap valign=bottom style='width:216.75pt;border:solid windowtext 1.0pt;\n"+
                                "                border-top:none;mso-border-left-alt:solid windowtext .5pt;mso-border-bottom-alt:\n"+
                                "                solid windowtext .5pt;mso-border-right-alt:solid windowtext .5pt;padding:\n"+
                                "                0cm 3.5pt 0cm 3.5pt;height:12.75pt'";
                                attributiP = "class='mso-style-parent:"+'"'+'"'+";\n"+
                                  "  margin:0cm;\n"+
                                  "  margin-bottom:.0001pt;\n"+
                                  "  mso-pagination:widow-orphan;\n"+
                                  "  font-size:12.0pt;\n"+
                                  "  font-family:"+'"'+"Times New Roman"+'"'+";\n"+
                                  "  mso-fareast-font-family:"+'"'+"Times New Roman"+'"'+";'";
                                testoApertura ="<span style='font-size:10.0pt;font-family:Arial'>";
                                  testoChiusura = "<o:p></o:p></span>";
                                sb.append("<td "+ attributiTD +">");
                                sb.append("<p " + attributiP + ">");
                                sb.append(testoApertura);
                                sb.append(sostituisciCancelletto(colonna));
                                sb.append(testoChiusura);
                                sb.append("</p>");
                                sb.append("</td>");
                            }
                        }
                    }
                    inTC.close();
                }
                else if(regolaPieDiPagina(line)) {
                    sb.append("<tr "+ trStyleRighe +">");
                    sb.append("<td colspan='4' "+tdTitolo+" >");
                    sb.append("&nbsp;");
                    sb.append("</td>");
                    sb.append("</tr>");
                    if(endInt) sb.append("</table>");
                    sb.append("<table>");
                    sb.append("<tr "+ trStyleRighe +">");
                    sb.append("<td colspan='2' "+tdTitolo+" >");
                    sb.append("<p"+pTitolo+" >");
                    sb.append("<span style='font-size:10.0pt;font-family:Arial'>");
                    sb.append(removeTag(line.replace('*',' ')));
                    sb.append("<o:p></o:p></span>");
                    sb.append("</p>");
                    sb.append("</td>");
                    sb.append("<td colspan='2' "+tdTitolo+" >");
                    sb.append("&nbsp;");
                    sb.append("</td>");
                    sb.append("</tr>");
                    sb.append("</table>");
                }
            }

            // The output is only written at the end; if an exception occurs first, the .xls is left
            // empty and the catch below closes its writer.
            xfw.write(sb.toString());
            xfw.flush();
            xfw.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            fileConvertito = false;
            System.out.println("File inesistente oppure non leggibile");
            messaggi.putMessaggioErrore("File not exist (or not readable)");
            try {
                if(xfw != null) xfw.close();
            } catch (Exception exClose) {
                exClose.printStackTrace();
            }
        }
        return fileConvertito;
    }

    /**
     * Matches only an empty data line; trim drops the trailing newline before the comparison.
     */
    private boolean regolaDAT_ENDDAT(String ln) {
        boolean test = false;
        if(ln.trim().equals("<DAT><ENDDAT>")) test = true;
        return test;
    }

    /**
     * True for the last data line before a comment, the one whose end tag was replaced with
     * <ENDINT>.
     */
    private boolean regolaEND_INT(String ln) {
        boolean test = false;
        if(ln.trim().indexOf("<ENDINT>") != -1) test = true;
        return test;
    }

    /**
     * Matches an empty data line that is also the last one before a comment.
     */
    private boolean regolaDAT_ENDINT(String ln) {
        boolean test = false;
        if(ln.trim().indexOf("<DAT><ENDINT>") != -1) test = true;
        return test;
    }

    /**
     * No trim here, so the tag must start the line, as it always does in the tagged text.
     */
    private boolean regolaDat(String ln) {
        boolean test = false;
        if(ln.startsWith("<DAT>")) test = true;
        return test;
    }

    private boolean regolaIntest(String ln) {
        boolean test = false;
        if(ln.startsWith("<INTEST>")) test = true;
        return test;
    }

    /**
     * The *BAZI exclusion is tested on the untrimmed line, leaving that line to regolaPieDiPagina.
     */
    private boolean regolaCom(String ln) {
        boolean test = false;
        if(ln.trim().startsWith("<COM>") && !ln.startsWith("<COM>*BAZI")) test = true;
        return test;
    }

    /**
     * cT gates the rule so that only the first <INTEST> or <DAT> line of a section starts a table.
     */
    private boolean regolaCorpoTabella(String ln, boolean cT) {
        boolean test = false;
        if((regolaIntest(ln) || regolaDat(ln)) && cT) test = true;
        return test;
    }

    /**
     * Removes every '~' from a cell before it is written.
     */
    private String sostituisciCancelletto(String strDaModificare) {
        String strModificata = "";
        strModificata = strDaModificare.replaceAll("~", "");
        return strModificata;
    }

    /**
     * True for a quoted data row, a "Somma" or "D / Q"/"Divisore" total, or a header line while
     * intest is true.
     */
    private boolean regolaCorpoTabellaOld(String ln, boolean intest) {
        boolean test = false;
        if(regolaLinea(ln) || regolaTotaleSomma(ln) || regolaTotaleDQ(ln) || regolaIntestazione(ln,intest)) test = true;
        return test;
    }

    /**
     * The trimmed line must begin with exactly one '*' (index 1 is not '*') and not with "*BAZI".
     */
    private boolean regolaTitolo(String ln) {
        boolean test = false;
        if(!ln.trim().startsWith("*BAZI") && ln.trim().startsWith("*",0) && !ln.trim().startsWith("*",1)) test = true;
        return test;
    }

    private boolean regolaPieDiPagina(String ln) {
        boolean test = false;
        if(ln.trim().startsWith("<COM>*BAZI")) test = true;
        return test;
    }

    /**
     * True for a blank line or a non-empty line with no asterisk at all.
     */
    private boolean regolaNuovaTabella(String ln) {
        boolean test = false;
        if(ln.trim().equals("") || ln.matches("[^\\*]+")) test = true;
        return test;
    }


    /**
     * Each column of the first copy inserts a " " entry into the second copy at the next index in
     * arr, so ["a","b"] becomes ["a"," "," ","b"].
     */
    private Vector getColonneDQnew(String ln) {
        Vector vect = getColonne(ln);
        Vector vectRis = getColonne(ln);
        int [] arr = {1,2,4,6,8,10,12,14,16};
        for(int a=0;a<vect.size();a++){
            vectRis.add(arr[a]," ");
        }
        return vectRis;
    }

    private Vector getColonneDQ(String ln) {
        Vector vect = getColonne(ln);
        return vect;
    }

    private boolean regolaTotaleDQ(String ln) {
        boolean test = false;
        if(ln.startsWith("D / Q") || ln.startsWith("Divisore")) test = true;
        return test;
    }

    private boolean regolaTotaleSomma(String ln) {
        boolean test = false;
        if(ln.startsWith("Somma")) test = true;
        return test;
    }

    // separa la riga in colonne: due o più spazi consecutivi chiudono una colonna
    private Vector getColonne(String ln) {
        // Text before a cut keeps its first trailing space, e.g. "ab  cd" gives ["ab ", "cd"], "
        // ab" starts with a " " column, and an empty line gives an empty Vector.
        Vector vect = new Vector();
        int conta = 0;
        boolean colonna = false;
        StringBuffer sb = new StringBuffer();
        for(int x=0;x<ln.length();x++) {
            char ch = ln.charAt(x);
            if(ch == ' ') conta++;
            else conta = 0;
            // Further spaces after a cut are skipped, so runs of any length produce one cut, not
            // empty columns. The last character is kept in its column unless it ends a run of spaces.
            if((conta > 1 && !colonna) || x == (ln.length()-1)) {
                if(conta <= 1) sb.append(ch);
                colonna = true;
                String str = sb.toString();
                vect.add(str);
                sb = new StringBuffer();
            }
            else if((conta > 1 && colonna) || conta > 1) {
            }
            else {
                colonna = false;
                sb.append(ch);
            }
        }
        return vect;
    }

    /**
     * A data row is a line starting with a double quote.
     */
    private boolean regolaLinea(String ln) {
        boolean test = false;
        if(!ln.startsWith("*") && ln.startsWith("\"")) test = true;
        return test;
    }

    /**
     * A header line must not be blank nor start with '*' or '"', and intestazione must still be
     * true.
     */
    private boolean regolaIntestazione(String ln, boolean intestazione) {
        boolean test = false;
        if(!ln.startsWith("*") && !ln.startsWith("\"") && !ln.trim().equals("") && intestazione) test = true;
        return test;
    }

    public void setFileNameGen(String fileNameGen) {
        this.fileNameGen = fileNameGen;
    }

    public String getFileNameGen() {
        return fileNameGen;
    }  
}
