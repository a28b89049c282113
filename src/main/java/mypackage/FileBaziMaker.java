/*
 * Builds out.bazi in the chosen directory from a workbook and the settings given to the
 * constructor, using intermediate files in the relative myWorks directory. makeFileBazi runs the
 * steps in a fixed order: head.txt and tail.txt receive the header and the =INFO= trailer, and
 * reverseXls hands the workbook path to XLS2CSVmra, whose output lands in myWorks/body.txt.
 * selectSection then cuts body.txt into numbered Section files, and ConcatFile joins head,
 * Section1 and tail. The file_output field is reassigned by each writing step. An IOException from
 * any step ends the run with an error window.
 */
package mypackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the class that makes the file | .bazi |
 */
public class FileBaziMaker {

	public Messaggi messaggi = new Messaggi();
	private String sheetname;
	/**
	 * Shared stream reassigned by setHead, setTail, reverseXls and ConcatFile; makeFileBazi closes
	 * whichever one it last held when a step fails.
	 */
	private PrintStream file_output = null;
	private String title;
	private String method;
	private String output;
	private String input;
	private String seats;
	private String info;
	private String xlsfile;
	private String fileName;
	private String nomeDir;
	/**
	 * Passed unchanged to XLS2CSVmra in reverseXls.
	 */
	private int minColumns = 9;
	private Vector vectNomiFileTab = new Vector();



	// costruttore
	public FileBaziMaker(String title, String method, String output, String input, String seats, String info,
			boolean isMatr, String xlsfile, String nomeDir) {

		// Only stores the values; nothing is read or written until makeFileBazi runs.
		this.title = title;
		this.method = method;
		this.output = output;
		this.input = input;
		this.seats = seats;
		this.info = info;
		this.xlsfile = xlsfile;
		this.nomeDir = nomeDir;
	}



	// Build a file | .bazi |
	public void makeFileBazi() {
		try {
			// ConcatFile reads head.txt, Section1.txt and tail.txt, so all three must be written
			// before it runs.
			setHead();
			setTail();
			setBody();
			ConcatFile();

		} catch (IOException FileErr) {
			if (file_output != null) {
				file_output.close();
			}
			System.out.println("Error: " + FileErr);
			messaggi.putMessaggioErrore("File write error");
			FrameMessaggioErrore frameMessaggioErrore = new FrameMessaggioErrore(messaggi.getMessaggioErrore());
			frameMessaggioErrore.setVisible(true);
		}
		if (!messaggi.presenteMessaggioErrore()) {
			FrameMessaggioInfo frameMessaggioInfo = new FrameMessaggioInfo("Process completed: xls to bazi done.");
			frameMessaggioInfo.setVisible(true);
		}
	}



	private void eliminaFiles() {
		// listFiles returns null when myWorks is missing or is not a directory, and then nothing
		// is deleted. Every listed entry is deleted, and any delete that fails is ignored.
		File[] arrFiles = new File("myWorks").listFiles();
		if (arrFiles != null) {
			for (int x = 0; x < arrFiles.length; x++) {
				File f = arrFiles[x];
				f.delete();
			}
		}
	}



	// produce the header of the file
	private void setHead() throws IOException {
		// The working directory "myWorks" must already exist, or the stream throws
		// FileNotFoundException.
		final FileOutputStream file = new FileOutputStream("myWorks/head.txt");
		file_output = new PrintStream(file);
		// Each setting becomes one "=KEY= value" line, and a null value is written as the text
		// null.
		file_output.println("=TITLE= " + title);
		file_output.println("=METHOD= " + method);
		file_output.println("=OUTPUT= " + output);
		file_output.println("=INPUT= " + input);
		file_output.println("=SEATS= " + seats);

		// Closing the FileOutputStream releases the file, while file_output keeps pointing at the
		// closed stream until the next step replaces it.
		file.close();
	}



	// produce the tail of the file
	private void setTail() throws IOException {
		final FileOutputStream file = new FileOutputStream("myWorks/tail.txt");
		file_output = new PrintStream(file);

		file_output.println("=INFO=");
		file_output.println(info);
		// =END= is printed without a line end, but ConcatFile copies lines with println, so
		// out.bazi still ends with one.
		file_output.print(" =END=");

		file.close();
	}



	// produce the content of the file
	private void setBody() throws IOException {
		try {
			// reverseXls must run first because selectSection reads the body.txt it writes. The
			// original message is printed, and a new IOException with no message is thrown.
			reverseXls();
			selectSection();
		} catch (IOException ioex) {
			System.out.println(ioex.getMessage());
			throw new IOException();
		}
	}



	// Concatenate the files head, Section1 and tail to a single file
	private void ConcatFile() throws IOException {
		String lineh = null;
		String lineb = null;
		String linet = null;
		FileReader frh = null;
		FileReader frt = null;
		BufferedReader inh = null;
		BufferedReader intail = null;
		FileReader frb = null;
		BufferedReader inb = null;
		FileOutputStream file = null;

		try {

			// An existing out.bazi in nomeDir is overwritten.
			file = new FileOutputStream(nomeDir + "/out.bazi");
			file_output = new PrintStream(file);

			File fileh = new File("myWorks/head.txt");
			frh = new FileReader(fileh);
			inh = new BufferedReader(frh);

			// To take the data value of every line of a file head
			while ((lineh = inh.readLine()) != null) {
				file_output.println(lineh);
			}

			// Only Section1.txt is copied, so when selectSection made several sections, out.bazi
			// holds just the first data block.
			File fileb = new File("myWorks/Section1.txt");
			frb = new FileReader(fileb);
			inb = new BufferedReader(frb);

			// To take the data value of every line of the file Section1
			while ((lineb = inb.readLine()) != null) {
				file_output.println(lineb);
			}

			File filet = new File("myWorks/tail.txt");
			frt = new FileReader(filet);
			intail = new BufferedReader(frt);

			// To take the data value of every line of a file tail
			while ((linet = intail.readLine()) != null) {
				file_output.println(linet);
			}

			frb.close();
			inb.close();

			frt.close();
			intail.close();

			frh.close();
			inh.close();

			file.close();
			file_output.close();

		} catch (IOException FileErr) {
			// Closes whatever was opened before the failure, then throws a fresh IOException,
			// which makeFileBazi turns into the error window.
			if (frt != null) {
				frt.close();
			}
			if (intail != null) {
				intail.close();
			}

			if (frh != null) {
				frh.close();
			}
			if (inh != null) {
				inh.close();
			}

			if (frb != null) {
				frb.close();
			}
			if (inb != null) {
				inb.close();
			}

			if (file != null) {
				file.close();
			}
			if (file_output != null) {
				file_output.close();
			}
			System.out.println("Errore: " + FileErr.getMessage());
			throw new IOException();
		}
	}



	/**
	 * Reads the whole file into one string with "\n" after every line, the last one included.
	 */
	private String loadFile(final FileReader fileread) {
		String fileText = null;
		try {
			fileText = "";
			final Scanner in = new Scanner(fileread);
			while (in.hasNextLine()) {
				fileText = fileText + in.nextLine() + "\n";
			}
			in.close();
			return fileText;
		} catch (Exception e) {
			fileText.concat(e + "\n");
		}
		return fileText;
	}



	/**
	 * Splits a line at runs of two or more spaces. Characters accumulate in sb, and a second
	 * consecutive space emits the buffer, which still ends with the first space. Further spaces
	 * are skipped until a non-space starts the next field, so for "ab  cd" the first field is "ab
	 * ".
	 */
	private Vector getColonne(final String ln) {
		final Vector vect = new Vector();
		int conta = 0;
		boolean colonna = false;
		final StringBuffer sb = new StringBuffer();
		for (int x = 0; x < ln.length(); x++) {

			final char ch = ln.charAt(x);
			if (ch == ' ') {
				conta++;
			} else {
				conta = 0;
			}

			if (conta > 1 && !colonna || x == ln.length() - 1) {
				colonna = true;
				final String str = sb.toString();
				vect.add(str);
				sb.setLength(0);
			} else if (conta > 1 && colonna || conta > 1) {
			} else {
				colonna = false;
				sb.append(ch);
			}
		}
		return vect;
	}



	private void selectSection() throws IOException {
		FileReader fr = null;
		FileOutputStream fil = null;
		PrintStream fil_output = null;

		try {
			final ArrayList tabelle = new ArrayList();
			final String DELIMIT_SHEET = "<OTHER>";
			int i = -1;

			final File file = new File("myWorks/body.txt");
			fr = new FileReader(file);

			final String FileCleaned = loadFile(fr);

			// A block is "<OTHER>" plus everything up to the next "<" or the end. For body text
			// "<OTHER>\n1,2\n<OTHER>\n", the blocks are "\n1,2\n" and "\n" once the marker is
			// removed.
			final Pattern linea = Pattern.compile(DELIMIT_SHEET + "[^<]*", Pattern.MULTILINE);
			final Matcher match = linea.matcher(FileCleaned);
			while (match.find()) {
				String tabella = FileCleaned.substring(match.start(), match.end());
				tabella = tabella.replaceAll(DELIMIT_SHEET, "");
				// Blocks that are empty or hold only a newline are dropped, so the second block
				// above gets no Section file.
				if (!tabella.equals("\n")) {
					if (!tabella.equals("")) {
						tabelle.add(tabella);
					}
				}
			}

			int j = 1;
			for (i = 0; i < tabelle.size(); i++) {
				final String nameFileSection = "myWorks/Section" + j + ".txt";
				j++;
				// Each block gets its own Section<n>.txt, numbered from 1, closed once written.
				fil = new FileOutputStream(nameFileSection);
				fil_output = new PrintStream(fil);
				fil_output.print("=DATA= ");
				// Every comma becomes a space, so the example's Section1.txt holds "=DATA= "
				// followed by "\n1 2\n".
				fil_output.print(tabelle.get(i).toString().replace(",", " "));
				// Closing the PrintStream also closes fil.
				fil_output.close();
			}
			fr.close();

			// If no block was found there is no data for out.bazi, and the caller reports the error.
			if (fil == null) {
				throw new IOException("No data in " + xlsfile);
			}
			fil.close();
			fil_output.close();

		} catch (IOException FileErr) {
			System.out.println("Errore: " + FileErr);
			if (fr != null) {
				fr.close();
			}
			if (fil != null) {
				fil.close();
			}
			if (fil_output != null) {
				fil_output.close();
			}
			throw new IOException();
		}
	}



	private void reverseXls() throws IOException {
		FileOutputStream file = null;
		try {

			// Overwrites body.txt, and everything XLS2CSVmra prints through file_output ends up
			// there.
			file = new FileOutputStream("myWorks/body.txt");
			file_output = new PrintStream(file);
			XLS2CSVmra xls2csv = new XLS2CSVmra(xlsfile, file_output, minColumns);
			xls2csv.process();

			file.close();

		} catch (IOException ex) {
			// On failure the stream is closed, the message printed, and a fresh IOException
			// thrown, which setBody passes on to makeFileBazi.
			if (file != null) {
				file.close();
			}
			System.out.println("(Il file non puo' essere letto)" + " - eccezione: " + ex.getMessage());
			throw new IOException();
		}
	}

}
