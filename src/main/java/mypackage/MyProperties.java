/*
 * Builds a map of directory paths from the user.dir and file.separator system properties when
 * constructed; the getters then read the stored values.
 */
package mypackage;

import java.util.HashMap;
import java.util.Map;

public class MyProperties {
  private static final String USER_DIR_KEY = "USER_DIR_KEY";
  private static final String WORKSPACE_DIR_KEY = "WORKSPACE_DIR_KEY";
  private static final String FILE_SEPARATOR_KEY = "FILE_SEPARATOR_KEY";
  private static final String IMAGES_DIR_KEY = "IMAGES_DIR_KEY";
  private static final String COMBO_DIR_KEY = "COMBO_DIR_KEY";
  private static final String TXT_OUTPUT_DIR_KEY = "TXT_OUTPUT_DIR_KEY";
  private static final String MYWORKS_DIR_KEY = "MYWORKS_DIR_KEY";
  private static final String DOCS_DIR_KEY = "DOCS_DIR_KEY";
  /**
   * Read once when the class loads; DOCS_DIR is built the same way as the docs entry in the map
   * and ends with a separator.
   */
  private static final String sep = System.getProperty("file.separator");
  public static final String DOCS_DIR = System.getProperties().getProperty("user.dir") + sep + "classes" + sep + "docs" + sep; 
  private Map map = new HashMap();

  public MyProperties() {
      // These two entries are stored first because every later path is built through getUserDir
      // and getFileSeparator.
      map.put(USER_DIR_KEY, System.getProperties().getProperty("user.dir"));
      map.put(FILE_SEPARATOR_KEY, System.getProperty("file.separator"));
      // Goes two levels above the working directory, e.g. user.dir "/opt/app" with "/" gives
      // "/opt/app/../../myWorks/".
      map.put(MYWORKS_DIR_KEY, getUserDir() + getFileSeparator() + ".." + getFileSeparator() + ".." + getFileSeparator() + "myWorks" + getFileSeparator());
      map.put(TXT_OUTPUT_DIR_KEY, getUserDir() + getFileSeparator() + ".." + getFileSeparator() + ".." + getFileSeparator() + "outputTxt" + getFileSeparator());
      // Unlike the other entries this path is relative and uses '/' regardless of the platform
      // separator.
      map.put(IMAGES_DIR_KEY, "resources/images/");
      map.put(COMBO_DIR_KEY, getUserDir() + getFileSeparator()+ "resources" + getFileSeparator() + "combo" + getFileSeparator());
      map.put(DOCS_DIR_KEY, getUserDir() + getFileSeparator() + "classes" + getFileSeparator() + "docs" + getFileSeparator());
  }

  public static void main(String[] args) {
    
      MyProperties myProperties = new MyProperties();
  }

  public String getUserDir() {
      return (String)map.get(USER_DIR_KEY);
  }

  public String getWorkspaceDir() {
      return (String)map.get(WORKSPACE_DIR_KEY);
  }

  public String getFileSeparator() {
      return (String)map.get(FILE_SEPARATOR_KEY);
  }

  public String getImagesDir() {
    return (String)map.get(IMAGES_DIR_KEY);
  }

  public String getComboDir() {
      return (String)map.get(COMBO_DIR_KEY);
  }

  public String getTxtOutputDir() {
      return (String)map.get(TXT_OUTPUT_DIR_KEY);
  }

  public String getMyWorksDir() {
      return (String)map.get(MYWORKS_DIR_KEY);
  }  

  public String getDocsDir() {
      return (String)map.get(DOCS_DIR_KEY);
  }  
}
