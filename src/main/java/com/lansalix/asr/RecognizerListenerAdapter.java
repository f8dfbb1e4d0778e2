package com.lansalix.asr;

import com.lansalix.common.ResultBuilder;

import java.util.ArrayList;

class RecognizerListenerAdapter implements RecognizerListener
{

    RecognizerListenerAdapter(RecognizerEngine engine)
    {
        session = engine;
    }

    @Override
    public void onAudioData(boolean flag, byte buffer[], int offset, int length)
    {
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onEnd(int code)
    {
        session.lastStatus = session.recognizer.getStatus();
        if(code != 0)
        {
            session.reportEndCode(code);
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
    public void onError(int code)
    {
        session.notifyError(code);
    }

    @Override
    public void onEvent(int type, int arg, Object obj)
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResult(String result, boolean isFinal)
    {
        if(session.listener != null)
        {
            session.resultBuffer.append(session.extractText(result, "asr_recongize"));
            ArrayList partialResults = new ArrayList();
            partialResults.add(ResultBuilder.buildItem(session.recognitionMode, "partial", session.extractText(result, "asr_recongize"), Boolean.valueOf(isFinal), null));
            session.listener.onResult(1201, ResultBuilder.buildResult(null, partialResults, null));
            if(isFinal)
            {
                // A final result flushes the accumulated text as one "full" entry
                session.results.add(ResultBuilder.buildItem(session.recognitionMode, "full", new String(session.resultBuffer), Boolean.valueOf(isFinal), null));
                session.resultBuffer.delete(0, session.resultBuffer.length());
                if(session.config.isExtraResultEnabled())
                    session.extraResults.add(ResultBuilder.buildItem(-1, null, session.parseResult(result).getText(), null, null));
                session.listener.onResult(1201, ResultBuilder.buildResult(null, session.results, session.extraResults));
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
    public void onVolumeChanged(int volume)
    {
    }

    final RecognizerEngine session;
}
