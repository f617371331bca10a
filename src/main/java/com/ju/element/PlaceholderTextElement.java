/*
 * A TextElement that also carries a symbol, its size, colour and start position, and placeholder
 * content; getTextPrefix cuts the text at the symbol's start position.
 */
package com.ju.element;

import android.text.TextUtils;

public class PlaceholderTextElement extends TextElement {

    private int symbolSize;
    private int symbolColor;
    private int symbolStartPos;
    private String symbol;//占位符
    private String placeholder;//占位内容


    /**
     * Returns the part before symbolStartPos when the text is longer than that index, so
     * "Price:$9" with position 6 gives "Price:". Otherwise it returns the whole text, which may be
     * empty or null. A negative position makes substring throw StringIndexOutOfBoundsException.
     */
    public String getTextPrefix() {
        if(!TextUtils.isEmpty(getText()) && getText().length() > symbolStartPos){
            return getText().substring(0,symbolStartPos);//占位符之前的字串
        }
        return super.getText();
    }


    public int getSymbolStartPos() {
        return symbolStartPos;
    }

    public void setSymbolStartPos(int symbolStartPos) {
        this.symbolStartPos = symbolStartPos;
    }

    public int getSymbolColor() {
        return symbolColor;
    }

    public void setSymbolColor(int symbolColor) {
        this.symbolColor = symbolColor;
    }

    public int getSymbolSize() {
        return symbolSize;
    }

    public void setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
