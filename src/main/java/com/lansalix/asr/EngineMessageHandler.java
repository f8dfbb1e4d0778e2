package com.lansalix.asr;

import android.os.Handler;
import android.os.Message;

class EngineMessageHandler extends Handler
{

    EngineMessageHandler(RecognizerEngine engine)
    {
        session = engine;
    }

    // Maps internal message codes to listener event codes
    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 9:
        case 10:
        case 19:
        default:
            if(session.listener != null)
                session.listener.onEvent(message.what, (int)System.currentTimeMillis());
            return;

        case 1:
            if(session.listener != null)
                session.listener.onEvent(3103, (int)System.currentTimeMillis());
            return;

        case 14:
            if(session.listener != null)
                session.listener.onEvent(1131, (int)System.currentTimeMillis());
            return;

        case 15:
            if(session.listener != null)
                session.listener.onEvent(1117, (int)System.currentTimeMillis());
            return;

        case 11:
            if(session.listener != null)
                session.listener.onEvent(1101, (int)System.currentTimeMillis());
            return;

        case 12:
            if(session.listener != null)
                session.listener.onEvent(1102, (int)System.currentTimeMillis());
            return;

        case 13:
            if(session.listener != null)
                session.listener.onEvent(1104, (int)System.currentTimeMillis());
            return;

        case 5:
            if(session.listener != null)
                session.listener.onEvent(1107, (int)System.currentTimeMillis());
            return;

        case 16:
            if(session.listener != null)
                session.listener.onEvent(1108, (int)System.currentTimeMillis());
            return;

        case 7:
            if(session.listener != null)
                session.listener.onEvent(1119, (int)System.currentTimeMillis());
            return;

        case 18:
            if(session.listener != null)
                session.listener.onEvent(1103, (int)System.currentTimeMillis());
            return;

        case 17:
            if(session.listener != null)
                session.listener.onEvent(1122, (int)System.currentTimeMillis());
            return;

        case 8:
            if(session.listener != null)
                session.listener.onEvent(1123, (int)System.currentTimeMillis());
            return;

        case 6:
            break;
        }
        if(session.listener != null)
            session.listener.onEvent(1118, (int)System.currentTimeMillis());
    }

    final RecognizerEngine session;
}
