package com.wellerix.travelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.wellerix.travelphone.views.VoiceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {
    @Test
    public void callByVoiceOpensPhoneScreenWithTheName() throws Exception {
        AppTestSupport.say("打电话给张三");
        AppTestSupport.startServices();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final VoiceView voice = (VoiceView) main.findViewById(R.id.ctr_voice);
        Intent next = AppTestSupport.speakUntilStarted(main, voice::startVoice);
        assertNotNull(next);
        assertEquals(PhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("name"));
    }

    @Test
    public void navigateByVoiceOpensPlaceSearch() throws Exception {
        AppTestSupport.say("导航到天安门");
        AppTestSupport.startServices();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final VoiceView voice = (VoiceView) main.findViewById(R.id.ctr_voice);
        Intent next = AppTestSupport.speakUntilStarted(main, voice::startVoice);
        assertEquals(VoicePoiSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("天安门", next.getStringExtra("address"));
    }

    @Test
    public void unknownUtteranceShowsCannotRecogniseTip() throws Exception {
        AppTestSupport.say("今天天气怎么样");
        AppTestSupport.startServices();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final VoiceView voice = (VoiceView) main.findViewById(R.id.ctr_voice);
        TextView tip = (TextView) main.findViewById(R.id.tip_voice);
        for (int i = 0; i < 300 && !"不能识别您说的话".contentEquals(tip.getText()); i++) {
            voice.startVoice();
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("不能识别您说的话", tip.getText().toString());
    }
}
