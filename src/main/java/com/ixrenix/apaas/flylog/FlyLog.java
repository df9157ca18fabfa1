/*
 * Wraps an AliSLSService so an app can send probe records and tagged log lines, and can also echo
 * those lines to Android's Log. The constructor must run first. It stores the application context
 * in a static field, resets the install keys when the app version has changed, queues an install
 * probe, and asks the server for a config that can turn sending off. Config.isEnable is static, so
 * the server's answer governs every instance. sendProbe builds and adds a record on the caller's
 * thread, while sendProbeAsync and the d, e and i helpers defer make() to WorkThread.
 */
package com.ixrenix.apaas.flylog;

import android.content.Context;
import android.util.Log;

import com.ixrenix.apaas.flylog.alislsservice.AliSLSService;
import com.ixrenix.apaas.flylog.alislsservice.TokenUpdate;
import com.ixrenix.apaas.flylog.alislsservice.UpdateCallback;
import com.ixrenix.apaas.flylog.probe.AccountProbe;
import com.ixrenix.apaas.flylog.probe.IProbe;
import com.ixrenix.apaas.flylog.probe.InitProbe;
import com.ixrenix.apaas.flylog.probe.LogProbe;
import com.ixrenix.apaas.flylog.probe.Priority;
import com.ixrenix.apaas.flylog.service.InitModel;
import com.ixrenix.apaas.flylog.service.RequestCallback;
import com.ixrenix.apaas.flylog.service.SDKRequest;
import com.ixrenix.apaas.flylog.service.SLSTokenModel;
import com.ixrenix.apaas.flylog.utils.AppInfo;
import com.ixrenix.apaas.flylog.utils.ApplicationContext;
import com.ixrenix.apaas.flylog.utils.WorkThread;
import com.ixrenix.apaas.flylog.utils.sphelper.SPHelper;

public class FlyLog {
    private AliSLSService slsService=null;

    /**
     * Controls only the Log echo in d, e and i; records are sent whatever its value.
     */
    public boolean consolePrintLog=true;

    public FlyLog(Context context, String appID, String key){
        // The application context is kept rather than the passed context, so a passed Activity is
        // not held by the static field.
        ApplicationContext.context=context.getApplicationContext();
        slsService=new AliSLSService(ApplicationContext.context, appID, key, new TokenUpdateImpl());
        // Runs before the install probe is built, so keys cleared on a version change are already
        // gone when make() runs.
        checkReinstall();

        //发送安装日志
        slsService.addLog(new InitProbe().make());

        //SDK初始化
        SDKRequest.setRequestAddress(Config.address);
        SDKRequest.initSdk(new RequestCallback<InitModel>() {
            @Override
            public void cb(InitModel webConfig) {
                // A null reply leaves Config.isEnable at its current value, which is true by
                // default, so sending goes on.
                if(webConfig==null) return;

                Config.isEnable = webConfig.getEnable();

                // The server config reaches the service only when the reply enables sending.
                if(!webConfig.getEnable()) return;

                slsService.setConfig(webConfig.getConfig());
            }
        });
    }


    /**
     * 设置账号信息
     */
    public void setAccountProbe(AccountProbe info){
        AccountProbe.info=info;
    }

    /**
     * 获取账号信息
     */
    public <T extends AccountProbe> T getAccountProbe(){
        try {
            // Erasure makes this cast unchecked, so a wrong T throws ClassCastException at the
            // caller's assignment, not inside this catch.
            return (T)AccountProbe.info;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void sendProbe(SendProbeCallback cb){
        try {
            if (!Config.isEnable) return;

            if(slsService==null) return;

            // Exceptions from the callback or from make() are printed and swallowed, so a bad
            // probe never reaches the caller.
            IProbe log=cb.cb();
            slsService.addLog(log.make());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void sendProbeAsync(SendProbeCallback cb){
        try {
            if (!Config.isEnable) return;

            if(slsService==null) return;

            // The callback runs now on the caller's thread; only make() and addLog are deferred to
            // the queue, with any exception there printed and dropped.
            final IProbe probe=cb.cb();
            WorkThread.queue(new Runnable() {
                @Override
                public void run() {
                    try {
                        slsService.addLog(probe.make());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkReinstall(){
        try {
            String ver= AppInfo.getClientVer();
            String localVer= SPHelper.getString(CONST.spName,CONST.spkey_clientVer,"");
            // An empty stored value means a first run: the version is recorded and the install
            // keys are left as they are.
            if(localVer.isEmpty())
            {
                SPHelper.putString(CONST.spName,CONST.spkey_clientVer,ver);
            }
            else{
                if(!localVer.equals(ver))
                {
                    // On a version change, for example stored 1.0 and current 1.1, installId and
                    // firstInstall are removed and 1.1 is stored in one edit; anonymousId is kept.
                    SPHelper.put(CONST.spName,sp->{
                        sp.remove(CONST.spKey_installId);
                        sp.remove(CONST.spKey_firstInstall);
                        sp.putString(CONST.spkey_clientVer,ver);
                    });
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private class TokenUpdateImpl implements TokenUpdate {
        @Override
        public void update(final UpdateCallback ucb) {
            SDKRequest.refreshToken(new RequestCallback<SLSTokenModel>() {
                @Override
                public void cb(SLSTokenModel slsToken) {
                    try {
                        // A failed refresh is passed on as null, so the service's callback still
                        // fires.
                        if(slsToken==null) {
                            ucb.cb(null);
                            return;
                        }
                        ucb.cb(slsToken.getSLSToken());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

        }
    }



    public void d(final String tag, final String message) {
        // The record is queued whether or not the console echo is on.
        sendProbeAsync(new SendProbeCallback() {
            @Override
            public IProbe cb() {
                return new LogProbe(Priority.d,tag,message);
            }
        });
        if(!consolePrintLog) return;
        Log.d(tag,message);
    }

    public void e(final String tag, final String message) {
        sendProbeAsync(new SendProbeCallback() {
            @Override
            public IProbe cb() {
                return new LogProbe(Priority.e,tag,message);
            }
        });
        if(!consolePrintLog) return;
        Log.e(tag,message);
    }

    public void i(final String tag, final String message) {
        sendProbeAsync(new SendProbeCallback() {
            @Override
            public IProbe cb() {
                return new LogProbe(Priority.i,tag,message);
            }
        });
        if(!consolePrintLog) return;
        Log.i(tag,message);
    }

}
