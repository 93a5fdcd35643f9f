// Stand-in for LoadSir com.kingja.loadsir.callback.SuccessCallback: the state that shows the target itself.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
