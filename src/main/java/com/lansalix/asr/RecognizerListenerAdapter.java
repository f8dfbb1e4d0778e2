package com.lansalix.asr;

import java.util.ArrayList;

class RecognizerListenerAdapter implements RecognizerListener
{

    RecognizerListenerAdapter(RecognizerEngine engine)
    {
        session = engine;
    }

    @Override
    public void onAudioData(boolean flag, byte buffer[], int i, int j)
    {
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onEnd(int i)
    {
        session.lastStatus = session.recognizer.getStatus();
        if(i != 0)
        {
            session.reportEndCode(i);
            if(1 == session.recognitionMode || session.continuous)
                session.recorder.setActive(false);
        }
        if(session.listener != null)
        {
            session.finished = true;
            session.handler.sendEmptyMessage(7);
            session.finish();
        }
    }

    @Override
    public void onError(int i)
    {
        session.notifyError(i);
    }

    @Override
    public void onEvent(int i, int j, Object obj)
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResult(String s, boolean isFinal)
    {
        if(session.listener != null)
        {
            session.resultBuffer.append(session.extractText(s, "asr_recongize"));
            ArrayList partialResults = new ArrayList();
            partialResults.add(com.lansalix.common.ResultBuilder.buildItem(session.recognitionMode, "partial", session.extractText(s, "asr_recongize"), Boolean.valueOf(isFinal), null));
            session.listener.onResult(1201, com.lansalix.common.ResultBuilder.buildResult(null, partialResults, null));
            if(isFinal)
            {
                // A final result flushes the accumulated text as one "full" entry
                session.results.add(com.lansalix.common.ResultBuilder.buildItem(session.recognitionMode, "full", new String(session.resultBuffer), Boolean.valueOf(isFinal), null));
                session.resultBuffer.delete(0, session.resultBuffer.length());
                if(session.config.isExtraResultEnabled())
                    session.extraResults.add(com.lansalix.common.ResultBuilder.buildItem(-1, null, session.parseResult(s).getText(), null, null));
                session.listener.onResult(1201, com.lansalix.common.ResultBuilder.buildResult(null, session.results, session.extraResults));
            }
        }
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onStart()
    {
        session.handler.sendEmptyMessage(5);
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onTimeout()
    {
    }

    @Override
    public void onVolumeChanged(int i)
    {
    }

    final RecognizerEngine session;
}
