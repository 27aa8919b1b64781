/*
 * Holds print settings: append page, version, business id and the appended content. The content is
 * kept as one raw String, and the nested class models a single entry of it. The Javadoc sample
 * shows that content as a JSON array whose entries carry the nested class's five keys. The outer
 * bean never parses it, so turning the string into entries is left to callers.
 */
package com.lanrobex.app.data.bean;

public class LDPrintBean {

    /**
     * PRINT_APPEND_CONTENT : [{"PRINT_APPEND_PIC":"","PRINT_APPEND_TEXT":"此乃LD默认头部，这里需要优化","PRINT_APPEND_BOLD":true,"PRINT_APPEND_SIZE":"","PRINT_APPEND_LOCATE":""},{"PRINT_APPEND_PIC":"","PRINT_APPEND_TEXT":"","PRINT_APPEND_BOLD":true,"PRINT_APPEND_SIZE":"","PRINT_APPEND_LOCATE":""},{"PRINT_APPEND_PIC":"","PRINT_APPEND_TEXT":"此乃LD默认尾部，这里需要优化","PRINT_APPEND_BOLD":true,"PRINT_APPEND_SIZE":"","PRINT_APPEND_LOCATE":""}]
     * PRINT_APPEND_PAGE : 2
     * PRINT_VERSION : 100
     */

    private String PRINT_APPEND_PAGE;
    /**
     * All four fields start null. Page and version are Strings although the sample shows numbers,
     * so comparing them numerically needs a parse first.
     */
    private String PRINT_VERSION;
    private String BUSINESS_ID;
    /**
     * Reading one entry means parsing this string first, and storing entries means turning the
     * list back into text before calling the setter.
     */
    private String PRINT_APPEND_CONTENT;



    public String getPRINT_APPEND_PAGE() {
        return PRINT_APPEND_PAGE;
    }

    public void setPRINT_APPEND_PAGE(String PRINT_APPEND_PAGE) {
        this.PRINT_APPEND_PAGE = PRINT_APPEND_PAGE;
    }

    public String getPRINT_VERSION() {
        return PRINT_VERSION;
    }

    public void setPRINT_VERSION(String PRINT_VERSION) {
        this.PRINT_VERSION = PRINT_VERSION;
    }

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    public String getPRINT_APPEND_CONTENT() {
        return PRINT_APPEND_CONTENT;
    }

    public void setPRINT_APPEND_CONTENT(String PRINT_APPEND_CONTENT) {
        this.PRINT_APPEND_CONTENT = PRINT_APPEND_CONTENT;
    }

    /**
     * Being static, entries can be created without an outer LDPrintBean instance.
     */
    public static class PRINTAPPENDCONTENTBean {

        /**
         * PRINT_APPEND_PIC :
         * PRINT_APPEND_TEXT : 此乃LD默认头部，这里需要优化
         * PRINT_APPEND_BOLD : true
         * PRINT_APPEND_SIZE :
         * PRINT_APPEND_LOCATE :
         */

        private String PRINT_APPEND_PIC;
        private String PRINT_APPEND_TEXT;
        private boolean PRINT_APPEND_BOLD;
        private String PRINT_APPEND_SIZE;
        private String PRINT_APPEND_LOCATE;

        public boolean isPRINT_APPEND_BOLD() {
            return PRINT_APPEND_BOLD;
        }

        public void setPRINT_APPEND_BOLD(boolean PRINT_APPEND_BOLD) {
            this.PRINT_APPEND_BOLD = PRINT_APPEND_BOLD;
        }

        /**
         * Takes the text first and the picture second, the reverse of the field order, so passing
         * arguments in field order swaps text and picture.
         */
        public PRINTAPPENDCONTENTBean(String PRINT_APPEND_TEXT, String PRINT_APPEND_PIC, boolean PRINT_APPEND_BOLD, String PRINT_APPEND_SIZE, String PRINT_APPEND_LOCATE) {
            this.PRINT_APPEND_PIC = PRINT_APPEND_PIC;
            this.PRINT_APPEND_TEXT = PRINT_APPEND_TEXT;
            this.PRINT_APPEND_BOLD = PRINT_APPEND_BOLD;
            this.PRINT_APPEND_SIZE = PRINT_APPEND_SIZE;
            this.PRINT_APPEND_LOCATE = PRINT_APPEND_LOCATE;

        }
        /**
         * Sets only the picture; text, size and locate stay null and bold stays false, so an entry
         * built this way carries an image alone unless setters fill the rest.
         */
        public PRINTAPPENDCONTENTBean(String PRINT_APPEND_PIC) {
            this.PRINT_APPEND_PIC = PRINT_APPEND_PIC;

        }

        public String getPRINT_APPEND_TEXT() {
            return PRINT_APPEND_TEXT;
        }

        public void setPRINT_APPEND_TEXT(String PRINT_APPEND_TEXT) {
            this.PRINT_APPEND_TEXT = PRINT_APPEND_TEXT;
        }

        public String getPRINT_APPEND_PIC() {
            return PRINT_APPEND_PIC;
        }

        public void setPRINT_APPEND_PIC(String PRINT_APPEND_PIC) {
            this.PRINT_APPEND_PIC = PRINT_APPEND_PIC;
        }

        public String getPRINT_APPEND_SIZE() {
            return PRINT_APPEND_SIZE;
        }

        public void setPRINT_APPEND_SIZE(String PRINT_APPEND_SIZE) {
            this.PRINT_APPEND_SIZE = PRINT_APPEND_SIZE;
        }

        public String getPRINT_APPEND_LOCATE() {
            return PRINT_APPEND_LOCATE;
        }

        public void setPRINT_APPEND_LOCATE(String PRINT_APPEND_LOCATE) {
            this.PRINT_APPEND_LOCATE = PRINT_APPEND_LOCATE;
        }
    }
}
