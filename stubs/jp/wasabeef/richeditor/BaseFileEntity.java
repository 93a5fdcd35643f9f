// Stand-in for the richeditor fork's jp.wasabeef.richeditor.BaseFileEntity: one library file whose link RichEditor.setDataBaseFile puts into the mail.
package jp.wasabeef.richeditor;

public class BaseFileEntity {
    public String fileId;
    public String fileName;
    public String url;
    public String code;
    public String message;
    public String suffix;
}
