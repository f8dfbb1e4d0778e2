package com.lansalix.asr;

import java.util.HashMap;
import java.util.Map;

class RecognizerParams
{

    protected RecognizerParams()
    {
        mode = 0;
        bandwidth = 0;
        enabled = true;
        printLog = false;
        timeout = 500;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public boolean isExtraResultEnabled()
    {
        return enabled;
    }

    protected int getMode()
    {
        return mode;
    }

    public boolean getPrintLog()
    {
        return printLog;
    }

    public void setServerAddr(String serverAddr)
    {
        this.serverAddr = serverAddr;
    }

    public int getBandwidth()
    {
        return bandwidth;
    }

    public Map getParamIds()
    {
        Map map = new HashMap();
        map.put("asr_serviceMode", Integer.valueOf(1001));
        map.put("asr_bandWidth", Integer.valueOf(1002));
        map.put("asr_voiceField", Integer.valueOf(1003));
        map.put("asr_language", Integer.valueOf(1004));
        map.put("asr_dialect", Integer.valueOf(1005));
        map.put("asr_audioEncode", Integer.valueOf(1006));
        map.put("asr_domain", Integer.valueOf(1008));
        map.put("asr_serverAddr", Integer.valueOf(1009));
        map.put("asr_VADTimeoutFrontSil", Integer.valueOf(1010));
        map.put("asr_VADTimeoutBackSil", Integer.valueOf(1011));
        map.put("asr_wakeUPWord", Integer.valueOf(1013));
        map.put("asr_netTimeout", Integer.valueOf(1014));
        map.put("nlu_enable", Integer.valueOf(1020));
        map.put("nlu_scenario", Integer.valueOf(1021));
        map.put("nlu_serverAddr", Integer.valueOf(1022));
        map.put("general_history", Integer.valueOf(1030));
        map.put("general_city", Integer.valueOf(1031));
        map.put("general_voiceID", Integer.valueOf(1032));
        map.put("general_gps", Integer.valueOf(1033));
        map.put("asr_samplingRate", Integer.valueOf(1044));
        map.put("asr_OPTEngineTag", Integer.valueOf(1050));
        map.put("asr_OPTResultFilter", Integer.valueOf(1051));
        map.put("asr_OPTRecordingEnabled", Integer.valueOf(1053));
        map.put("asr_OPTPrintLog", Integer.valueOf(1054));
        map.put("asr_OPTFixASRContinuous", Integer.valueOf(1055));
        map.put("asr_OPTVadEnabled", Integer.valueOf(1061));
        map.put("asr_OPTFrontVadEnabled", Integer.valueOf(1056));
        map.put("asr_OPTSaveRecordingData", Integer.valueOf(1058));
        map.put("asr_OPTResultJson", Integer.valueOf(1059));
        map.put("wakeup_OPTThresholdValue", Integer.valueOf(3150));
        return map;
    }

    public void setBandwidth(int bandwidth)
    {
        this.bandwidth = bandwidth;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    protected void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setPrintLog(boolean printLog)
    {
        this.printLog = printLog;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    private int mode;
    private int bandwidth;
    private boolean enabled;
    private boolean printLog;
    private String serverAddr;
    private int timeout;
}
