/*
 * Holds the program's messages in a Hashtable under fixed keys, one value per kind, so each put
 * replaces the previous message of that kind. The constructor preloads the system error text;
 * Leggi stores errors and the info notice and then tests which kinds are present.
 */
package mypackage;

import java.util.Hashtable;

public class Messaggi extends Hashtable {
    private static final String MESSAGGIO_ERRORE = "MESSAGGIO_ERRORE";
    private static final String MESSAGGIO_ALLERTA = "MESSAGGIO_ALLERTA";
    private static final String MESSAGGIO_CONFERMA = "MESSAGGIO_CONFERMA";
    private static final String MESSAGGIO_INFO = "MESSAGGIO_INFO";
    private static final String MESSAGGIO_ERRORE_SISTEMA = "MESSAGGIO_ERRORE_SISTEMA";
    
    public Messaggi() {
        super();
        putMessaggioErroreSistema();
    }
    
    public void putMessaggioErrore(String value) {
        super.put(MESSAGGIO_ERRORE,value);
    }
    
    public String getMessaggioErrore() {
        return (String)super.get(MESSAGGIO_ERRORE);
    }    
    
    public void putMessaggioInfo(String value) {
        super.put(MESSAGGIO_INFO,value);
    }
    
    public String getMessaggioInfo() {
        return (String)super.get(MESSAGGIO_INFO);
    }    
    
    /**
     * True once any error has been stored; the preloaded system error uses a different key and
     * does not count.
     */
    public boolean presenteMessaggioErrore() {
        boolean test = false;
        if(getMessaggioErrore() != null) test = true;
        return test;
    }
    
    public boolean presenteMessaggioInfo() {
        boolean test = false;
        if(getMessaggioInfo() != null) test = true;
        return test;
    }
    
    
    private void putMessaggioErroreSistema() {
        super.put(MESSAGGIO_ERRORE_SISTEMA,"Si \u00e8 verificato una errore di sistema.\nContattare l'amministrazione.");
    }
    
    public String getMessaggioErroreSistema() {
        return (String)super.get(MESSAGGIO_ERRORE_SISTEMA);
    }
    
    
}
