/*
 * Holds typed output values of a test reply in two sets of fields, named out and output, covering
 * booleans, numbers and strings. The boolean and numeric fields start at false, 0.0 or 0, matching
 * their DefaultValue annotations, so their getters return a value on a fresh instance. The string
 * fields, including the date and time ones, start null and have @Nullable getters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_Test
  extends HCIServiceResult
{
  /**
   * Boolean.valueOf(false) matches the DefaultValue string "false", so getOutBool returns false
   * until set.
   */
  @DefaultValue("false")
  @Expose
  private Boolean outBool = Boolean.valueOf(false);
  
  /**
   * Dates and times are kept as raw strings; no parsing or format check happens in this class.
   */
  @Expose
  private String outDate;
  
  @Expose
  private String outDateTime;
  
  /**
   * The DefaultValue string "0.000000" and the initializer 0.0D both give zero: a default written
   * with six decimal places reads back as the same double 0.0.
   */
  @DefaultValue("0.000000")
  @Expose
  private Double outFloat = Double.valueOf(0.0D);
  
  @DefaultValue("0")
  @Expose
  private Integer outInt = Integer.valueOf(0);
  
  /**
   * Declared as Integer, like outputLong, so it holds values from -2147483648 to 2147483647. The
   * DefaultValue "0" matches Integer.valueOf(0).
   */
  @DefaultValue("0")
  @Expose
  private Integer outLong = Integer.valueOf(0);
  
  @Expose
  private String outStr;
  
  @Expose
  private String outTime;
  
  @Expose
  private String output;
  
  @DefaultValue("false")
  @Expose
  private Boolean outputBool = Boolean.valueOf(false);
  
  @DefaultValue("0.000000")
  @Expose
  private Double outputFloat = Double.valueOf(0.0D);
  
  @DefaultValue("0")
  @Expose
  private Integer outputInt = Integer.valueOf(0);
  
  @DefaultValue("0")
  @Expose
  private Integer outputLong = Integer.valueOf(0);
  
  public Boolean getOutBool()
  {
    return this.outBool;
  }
  
  @Nullable
  public String getOutDate()
  {
    return this.outDate;
  }
  
  @Nullable
  public String getOutDateTime()
  {
    return this.outDateTime;
  }
  
  public Double getOutFloat()
  {
    return this.outFloat;
  }
  
  public Integer getOutInt()
  {
    return this.outInt;
  }
  
  public Integer getOutLong()
  {
    return this.outLong;
  }
  
  @Nullable
  public String getOutStr()
  {
    return this.outStr;
  }
  
  @Nullable
  public String getOutTime()
  {
    return this.outTime;
  }
  
  @Nullable
  public String getOutput()
  {
    return this.output;
  }
  
  public Boolean getOutputBool()
  {
    return this.outputBool;
  }
  
  public Double getOutputFloat()
  {
    return this.outputFloat;
  }
  
  public Integer getOutputInt()
  {
    return this.outputInt;
  }
  
  public Integer getOutputLong()
  {
    return this.outputLong;
  }
  
  /**
   * Every setter here accepts null, which replaces the default. getOutBool would then return null,
   * and unboxing that result would throw a NullPointerException.
   */
  public void setOutBool(Boolean outBool)
  {
    this.outBool = outBool;
  }
  
  public void setOutDate(String outDate)
  {
    this.outDate = outDate;
  }
  
  public void setOutDateTime(String outDateTime)
  {
    this.outDateTime = outDateTime;
  }
  
  public void setOutFloat(Double outFloat)
  {
    this.outFloat = outFloat;
  }
  
  public void setOutInt(Integer outInt)
  {
    this.outInt = outInt;
  }
  
  public void setOutLong(Integer outLong)
  {
    this.outLong = outLong;
  }
  
  public void setOutStr(String outStr)
  {
    this.outStr = outStr;
  }
  
  public void setOutTime(String outTime)
  {
    this.outTime = outTime;
  }
  
  public void setOutput(String output)
  {
    this.output = output;
  }
  
  public void setOutputBool(Boolean outputBool)
  {
    this.outputBool = outputBool;
  }
  
  public void setOutputFloat(Double outputFloat)
  {
    this.outputFloat = outputFloat;
  }
  
  public void setOutputInt(Integer outputInt)
  {
    this.outputInt = outputInt;
  }
  
  public void setOutputLong(Integer outputLong)
  {
    this.outputLong = outputLong;
  }
}
