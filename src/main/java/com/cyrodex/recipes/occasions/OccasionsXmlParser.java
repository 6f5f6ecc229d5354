/*
 * Turns an occasions XML stream into a stream of Occasion objects. parse returns an Observable
 * that reads nothing until subscription. It then pull-parses the root occasions element, emitting
 * one Occasion per occasion child as readOccasion builds it from the id, title and image children,
 * and finally completes. Parse and IO errors go to onError, and the input stream is closed in
 * every case. The image text is resolved by name to a drawable resource id through reflection on
 * R.drawable.
 */
package com.cyrodex.recipes.occasions;

import android.util.Xml;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Occasion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class OccasionsXmlParser {

    // We don't use namespaces
    private static final String ns = null;


    public Observable<Occasion> parse(final InputStream is) {
        // onBackpressureBuffer on the result queues items the consumer has not yet requested,
        // because this OnSubscribe emits without looking at requests.
        return Observable.create(new Observable.OnSubscribe<Occasion>() {
            @Override
            public void call(Subscriber<? super Occasion> subscriber) {
                try {
                    // Skips all work if the subscriber is already gone; the finally block still
                    // closes the stream.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    XmlPullParser parser = Xml.newPullParser();
                    // With namespace processing off, tag names are compared exactly as written in
                    // the file.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(is, null);
                    // Moves to the first start tag, past the prolog and whitespace; require then
                    // throws XmlPullParserException unless that tag is occasions.
                    parser.nextTag();
                    parser.require(XmlPullParser.START_TAG, ns, "occasions");
                    boolean isEnded = false;
                    // readOccasion consumes each occasion through its own end tag, so in
                    // well-formed input the END_TAG that stops this loop is </occasions>.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        // Text, whitespace and other events between children are ignored.
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String name = parser.getName();
                        // Starts by looking for the entry tag
                        if (name.equals("occasion")) {
                            // Each occasion is emitted as soon as it is read, so the subscriber
                            // gets items before the whole file is parsed.
                            subscriber.onNext(readOccasion(parser));
                        } else {
                            // isEnded records that completion was already signalled here, so it is
                            // not signalled a second time after the loop.
                            subscriber.onCompleted();
                            isEnded = true;
                        }
                    }
                    if (!isEnded)
                        subscriber.onCompleted();

                } catch (XmlPullParserException | IOException e) {
                    // Items emitted before the failure have already been delivered; no completion
                    // follows the error.
                    Timber.e(e, "occasions parsing error!");
                    subscriber.onError(e);
                } finally {
                    try {
                        // Closing in finally releases the stream whether parsing completes, fails,
                        // or returns early for an unsubscribed subscriber.
                        is.close();
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).onBackpressureBuffer();
    }


    /**
     * Reads the children of the occasions element into a list and stops at the first child that
     * isn't an occasion. The parser must already be on the occasions start tag.
     */
    private ArrayList<Occasion> read(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Occasion> occasions = new ArrayList<Occasion>();

        parser.require(XmlPullParser.START_TAG, ns, "occasions");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking for the entry tag
            if (name.equals("occasion")) {
                occasions.add(readOccasion(parser));
            } else {
                break;
            }
        }
        return occasions;
    }

    /**
     * Reads one <occasion> element through its end tag. The id, title and image children set their
     * fields, a missing child leaves its field unset, and any other child is skipped whole.
     */
    private Occasion readOccasion(XmlPullParser parser) throws IOException, XmlPullParserException {
        Occasion occasion = new Occasion();

        // Requires the parser to sit on an occasion start tag; the loop below ends at that
        // element's end tag.
        parser.require(XmlPullParser.START_TAG, ns, "occasion");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Reads the child tags of the occasion tag
            if (name.equals("id")) {
                // readTextFromTag leaves the parser on the child's end tag, so the loop's next()
                // moves past it.
                occasion.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                occasion.setTitle(readTextFromTag(parser, "title"));
            } else if (name.equals("image")) {
                try {
                    // The image text is a file name such as pie.png. The part before the first
                    // dot, pie, is looked up as a static field of R.drawable, and its int value
                    // becomes the image id; an unknown name is logged and stored as -1.
                    occasion.setImage(
                            R.drawable.class.getField(readTextFromTag(parser, "image")
                                    .split("\\.")[0]).getInt(null));
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    Timber.e(e, "Something wrong with image?");
                    occasion.setImage(-1);
                }
            } else {
                // Unknown children are consumed whole, so their end tags cannot end this loop
                // early.
                skip(parser);
            }
        }
        return occasion;
    }


    // For the tags title, image and id, extracts their text values.
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        // For an empty element such as <title></title>, the next event is the end tag itself, so
        // "" is returned with the parser already on that end tag. After text, nextTag moves on to
        // the closing tag.
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private String readTextFromTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        // Both require calls make a mismatched or unclosed tag throw XmlPullParserException, which
        // parse turns into onError.
        parser.require(XmlPullParser.START_TAG, ns, tag);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, tag);

        return result;
    }

    // Reads past the element whose start tag the parser is on, up to its end tag.
    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // depth counts open elements, starting at 1 for the current start tag. For <x><y/></x> it
        // goes 1 to 2 on <y>, back to 1 on </y>, and to 0 on </x>, leaving the parser on the
        // skipped element's own end tag.
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
        }
    }
}
