/*
 * Event type whose launch opens the jigsaw screen with the id, count and name from ActiveArgs. Its
 * data and id come unchanged from BaseActive.
 */
package active.service;

import android.content.Context;

import com.minovex.active.activity.ActiveJigsawActivity;

import active.model.ActiveInfo;

public class JigsawActive extends BaseActive
{
    @Override
    public ActiveInfo getData() {
        return super.getData();
    }

    @Override
    public int getActiveId() {
        return super.getActiveId();
    }

    @Override
    public void launch(Context context, ActiveArgs args)
    {
        ActiveJigsawActivity.start(context, args.getActiveId(), args.getCount(), args.getName());
    }
}
