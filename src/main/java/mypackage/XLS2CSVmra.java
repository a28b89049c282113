package mypackage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.MissingRecordAwareHSSFListener;
import org.apache.poi.hssf.eventusermodel.dummyrecord.LastCellOfRowDummyRecord;
import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingCellDummyRecord;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.CellValueRecordInterface;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Legge un file .xls (Excel 97-2003) con l'API a eventi di POI e scrive i fogli in formato CSV:
 * una riga "<OTHER>" all'inizio di ogni foglio, poi una riga per ogni riga del foglio, con le
 * celle separate da ',' (testo tra virgolette, numeri come li mostra il loro formato, celle vuote
 * o mancanti come nulla) e completata con ',' fino a minColumns colonne.
 */
public class XLS2CSVmra {
  private String xlsFileName;
  private PrintStream output;
  private int minColumns;
  private FormatTrackingHSSFListener formatListener;
  private SSTRecord sstRecord;
  private StringBuffer riga = new StringBuffer();
  private int numColonne = 0;

  public XLS2CSVmra(String xlsFileName, PrintStream output, int minColumns) {
    this.xlsFileName = xlsFileName;
    this.output = output;
    this.minColumns = minColumns;
  }

  public void process() throws IOException {
    POIFSFileSystem fs = null;
    try {
      fs = new POIFSFileSystem(new FileInputStream(xlsFileName));
      formatListener = new FormatTrackingHSSFListener(new HSSFListener() {
        public void processRecord(Record record) {
          leggiRecord(record);
        }
      });
      HSSFRequest request = new HSSFRequest();
      // The missing-record listener adds a MissingCellDummyRecord for each skipped cell and a
      // LastCellOfRowDummyRecord at the end of each row, which keeps columns aligned and flushes
      // rows. Records go through formatListener first, so formatNumberDateCell knows the formats
      // already read.
      request.addListenerForAllRecords(new MissingRecordAwareHSSFListener(formatListener));
      new HSSFEventFactory().processWorkbookEvents(request, fs);
    }
    catch (RuntimeException ex) {
      // POI reports an .xlsx or a damaged file with unchecked exceptions
      throw new IOException(ex);
    }
    finally {
      if (fs != null) fs.close();
    }
  }

  private void leggiRecord(Record record) {
    if (record instanceof BOFRecord) {
      // Only worksheet BOFs print the marker; the workbook-globals BOF and other substreams print
      // nothing.
      if (((BOFRecord)record).getType() == BOFRecord.TYPE_WORKSHEET) output.println("<OTHER>");
    }
    else if (record instanceof SSTRecord) {
      // The SST is read with the workbook globals, before any sheet, so later LabelSSTRecord
      // lookups find it set.
      sstRecord = (SSTRecord)record;
    }
    else if (record instanceof LastCellOfRowDummyRecord) {
      while (numColonne < minColumns) aggiungiCella("");
      output.println(riga);
      riga.setLength(0);
      numColonne = 0;
    }
    else if (record instanceof CellValueRecordInterface || record instanceof MissingCellDummyRecord) {
      // Formula, boolean, error and missing cells all write an empty value.
      String valore = "";
      if (record instanceof LabelSSTRecord) {
        valore = '"' + sstRecord.getString(((LabelSSTRecord)record).getSSTIndex()).getString() + '"';
      }
      else if (record instanceof NumberRecord) {
        valore = formatListener.formatNumberDateCell((NumberRecord)record);
      }
      aggiungiCella(valore);
    }
  }

  private void aggiungiCella(String valore) {
    // A comma goes before every cell except the first of the row.
    if (numColonne > 0) riga.append(',');
    riga.append(valore);
    numColonne++;
  }
}
