// Stand-in for io.rong.imkit.widget.provider.RichContentMessageItemProvider (RongCloud IMKit 2.x), which no registry serves.
// Draws a RichContentMessage as its title and text; a click opens its link.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.RichContentMessage;

@ProviderTag(messageContent = RichContentMessage.class)
public class RichContentMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    /**
     * Only the title and text are drawn, as plain text, without the image the message links to in
     * IMKit's card.
     */
    @Override
    public void bindView(View view, int position, RichContentMessage content, UIMessage message) {
        ((TextView) view).setText(content.getTitle() + "\n" + content.getContent());
    }

    @Override
    public Spannable getContentSummary(RichContentMessage data) {
        return new SpannableString(data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, RichContentMessage content, UIMessage message) {
        if (!TextUtils.isEmpty(content.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
