package unnamed;

import android.graphics.Typeface;
import android.text.Layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A representation of text style information.
 */
public final class TextStyle {

  public static final int UNSET = -1;

  @Retention(RetentionPolicy.SOURCE)
  public @interface TextStyleFlagAnnotation {

  }

  public static final int STYLE_NORMAL = Typeface.NORMAL;

  public static final int STYLE_BOLD = Typeface.BOLD;

  public static final int STYLE_ITALIC = Typeface.ITALIC;

  public static final int STYLE_BOLD_ITALIC = Typeface.BOLD_ITALIC;

  @Retention(RetentionPolicy.SOURCE)
  public @interface FontSizeUnitAnnotation {

  }

  public static final int FONT_SIZE_UNIT_PIXEL = 1;

  public static final int FONT_SIZE_UNIT_EM = 2;

  public static final int FONT_SIZE_UNIT_PERCENT = 3;

  public static final int OFF = 0;

  public static final int ON = 1;

  public String fontFamily;

  public float fontSize;

  public int fontColor;

  public boolean hasFontColor;

  public int backgroundColor;

  public boolean hasBackgroundColor;

  /**
   * Flag fields hold UNSET, OFF or ON. UNSET means not specified and lets mergeStyle
   * fill the value from another style.
   */
  public int linethrough = UNSET;

  public int underline = UNSET;

  public int bold = UNSET;

  public int italic = UNSET;

  public String fontId;

  public Layout.Alignment textAlign;

  public int fontSizeUnit = UNSET;

  public TextStyle linkedStyle;

  public TextStyle() {
    // empty
  }

  public TextStyle setLinethrough(boolean linethrough) {
    // Setters with this check require linkedStyle to be null. setFontSizeUnit, setBackgroundColor,
    // setFontFamily, setTextAlign and setFontSize have no such check.
    Assertions.checkState(linkedStyle == null);
    this.linethrough = linethrough ? ON : OFF;
    return this;
  }

  public boolean isLinethrough() {
    return linethrough == ON;
  }

  public TextStyle setUnderline(boolean underline) {
    Assertions.checkState(linkedStyle == null);
    this.underline = underline ? ON : OFF;
    return this;
  }

  public boolean hasBackgroundColor() {
    return hasBackgroundColor;
  }

  public TextStyle setBold(boolean bold) {
    Assertions.checkState(linkedStyle == null);
    this.bold = bold ? ON : OFF;
    return this;
  }

  public Layout.Alignment getTextAlign() {
    return this.textAlign;
  }

  public boolean isUnderline() {
    return underline == ON;
  }

  public int getFontSizeUnit() {
    return fontSizeUnit;
  }

  public boolean hasFontColor() {
    return hasFontColor;
  }

  @TextStyleFlagAnnotation
  public int getFontStyle() {
    // Returns UNSET only when neither flag is set. With bold=ON and italic unset, the result
    // is STYLE_BOLD.
    if (bold == UNSET && italic == UNSET) {
      return UNSET;
    }
    // Typeface.BOLD | Typeface.ITALIC equals BOLD_ITALIC, so having both flags on yields
    // STYLE_BOLD_ITALIC.
    return (bold == ON ? STYLE_BOLD : STYLE_NORMAL)
        | (italic == ON ? STYLE_ITALIC : STYLE_NORMAL);
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public TextStyle setItalic(boolean italic) {
    Assertions.checkState(linkedStyle == null);
    this.italic = italic ? ON : OFF;
    return this;
  }

  public String getFontId() {
    return fontId;
  }

  public float getFontSize() {
    return fontSize;
  }

  public TextStyle setFontId(String fontId) {
    Assertions.checkState(linkedStyle == null);
    this.fontId = fontId;
    return this;
  }

  public int getFontColor() {
    // fontColor alone cannot tell an unset color from a real one, so callers must check
    // hasFontColor first.
    if (!hasFontColor) {
      throw new IllegalStateException("Font color has not been defined.");
    }
    return fontColor;
  }

  public TextStyle setFontSizeUnit(int unit) {
    this.fontSizeUnit = unit;
    return this;
  }

  public int getBackgroundColor() {
    if (!hasBackgroundColor) {
      throw new IllegalStateException("Background color has not been defined.");
    }
    return backgroundColor;
  }

  public TextStyle setFontColor(int fontColor) {
    Assertions.checkState(linkedStyle == null);
    this.fontColor = fontColor;
    this.hasFontColor = true;
    return this;
  }

  public TextStyle setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.hasBackgroundColor = true;
    return this;
  }

  /**
   * Inherits the properties this style has not set from the given style, except the background
   * color.
   *
   * Values already set on this style take precedence over inherited values.
   */
  public TextStyle inheritFrom(TextStyle ancestor) {
    return mergeStyle(ancestor, /* inheritBackgroundColor= */ false);
  }

  /**
   * Same as inheritFrom, except that the background color is also taken when this style has none.
   */
  public TextStyle chainFrom(TextStyle ancestor) {
    return mergeStyle(ancestor, /* inheritBackgroundColor= */ true);
  }

  public TextStyle setFontFamily(String fontFamily) {
    this.fontFamily = fontFamily;
    return this;
  }

  /**
   * Merges the state of another {@link TextStyle} into this instance. Properties that are set on
   * both {@code this} and {@code styleFrom} take the value from {@code this}.
   *
   * @param styleFrom The style from which to chain.
   * @param chainBgColor Only applies if set to {@code true}: this style has NOT a background
   *     color and {@code styleFrom} HAS one, chains the background color and sets it as own.
   * @return This style for chaining.
   */
  private TextStyle mergeStyle(TextStyle styleFrom, boolean chainBgColor) {
    // nothing to merge?
    if (styleFrom == null) {
      // A null style leaves this one unchanged.
      return this;
    }

    // use parent font color?
    if (!this.hasFontColor && styleFrom.hasFontColor) { // local font Color not set?
      // Goes through setFontColor so that hasFontColor is set too. This throws if linkedStyle is
      // non-null.
      setFontColor(styleFrom.fontColor);
    }

    // check bold condition
    if (this.bold == UNSET) {
      // An UNSET field copies the other style's value even when that is UNSET too, in which case
      // nothing changes.
      this.bold = styleFrom.bold;
    }

    // check italic condition
    if (this.italic == UNSET) {
      this.italic = styleFrom.italic;
    }

    // use parent font family?
    if (this.fontFamily == null) {
      this.fontFamily = styleFrom.fontFamily;
    }

    // need to use a different font id?
    if (this.fontId == null) {
      this.fontId = styleFrom.fontId;
    }

    // update linethrough state?
    if (this.linethrough == UNSET) {
      this.linethrough = styleFrom.linethrough;
    }

    // does style have underline state set?
    if (this.underline == UNSET) {
      this.underline = styleFrom.underline;
    }

    // update text alignment?
    if (this.textAlign == null) {
      this.textAlign = styleFrom.textAlign;
    }

    // not already set font size unit?
    if (this.fontSizeUnit == UNSET) {
      // also set font size unit based on the unit of the other style
      this.fontSizeUnit = styleFrom.fontSizeUnit;
      // Size and unit are copied together so the size is always read in its own unit. A size set
      // here without a unit is overwritten.
      this.fontSize = styleFrom.fontSize;
    }

    // inherit background color?
    if (chainBgColor && !this.hasBackgroundColor && styleFrom.hasBackgroundColor) {
      // setBackgroundColor has no linkedStyle check, so this step never throws.
      setBackgroundColor(styleFrom.backgroundColor);
    }
    return this;
  }

  public TextStyle setTextAlign(Layout.Alignment textAlign) {
    this.textAlign = textAlign;
    return this;
  }

  public TextStyle setFontSize(float fontSize) {
    this.fontSize = fontSize;
    return this;
  }

}
