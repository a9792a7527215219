// Stand-in for HighLight's tip placement: puts the tip view beside the marked view, offset in dp.
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
