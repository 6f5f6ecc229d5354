/*
 * Turns a spinner configuration XML stream into a SpinnerElement tree using a pull parser. parse
 * opens the stream and read walks the root attributes element. Each list reader (categories,
 * sub-categories, preparations) passes each item element to its own reader, which fills one model
 * object from child tags. On the normal path, every reader is entered on its start tag and returns
 * with the parser on that element's end tag, so the caller's next() moves to the following
 * sibling. readTextFromTag and skip keep the same rule for leaf and unknown tags, and parse closes
 * the stream whatever the outcome.
 */
package com.cyrodex.recipes.spinner;

import android.util.Xml;

import com.cyrodex.recipes.model.spinner.Categories;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.model.spinner.Preparation;
import com.cyrodex.recipes.model.spinner.Preparations;
import com.cyrodex.recipes.model.spinner.SpinnerElement;
import com.cyrodex.recipes.model.spinner.SubCategories;
import com.cyrodex.recipes.model.spinner.SubCategory;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SpinnerXmlParser {
    /**
     * A null namespace makes every require call check only the event type and tag name, not the
     * namespace.
     */
    private static final String ns = null;

    /**
     * Takes ownership of the stream: the finally block closes it whether parsing succeeds or
     * throws, so callers must not reuse it.
     */
    public SpinnerElement parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed tag names are matched exactly as written.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream itself.
            parser.setInput(in, null);
            // Moves past the document start and any whitespace to the root start tag, which read
            // then requires to be attributes.
            parser.nextTag();
            return read(parser);
        } finally {
            in.close();
        }
    }

    private SpinnerElement read(XmlPullParser parser) throws IOException, XmlPullParserException {
        SpinnerElement spinnerElement = new SpinnerElement();

        // Throws XmlPullParserException if the root element is not attributes.
        parser.require(XmlPullParser.START_TAG, ns, "attributes");

        // The loop ends on the root's end tag; child end tags never reach this check, because the
        // helper that reads each child stops on that end tag and next() then steps past it.
        while (parser.next() != XmlPullParser.END_TAG) {

            // Text events, including whitespace between tags, are passed over.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("categories_title")) {
                spinnerElement.setCategories_title(readTextFromTag(parser, "categories_title"));
            } else if (name.equals("preparations_title")) {
                spinnerElement.setPreparations_title(readTextFromTag(parser, "preparations_title"));
            }else if (name.equals("default_category")) {
                spinnerElement.setDefault_category(readTextFromTag(parser, "default_category"));
            }else if (name.equals("categories_enabled")) {
                spinnerElement.setCategories_enabled(readIntFromTag(parser, "categories_enabled"));
            }else if (name.equals("categories")) {
                spinnerElement.setCategories(readCategories(parser));
            }else {
                // Any other child tag stops reading and returns the fields filled so far, leaving
                // the parser on that start tag; later siblings, even known ones, are not read.
                return spinnerElement;
            }
        }
        return spinnerElement;
    }

    /**
     * Returns the element's text, or "" when the element is empty, as in <title/> or
     * <title></title>, where next() lands directly on the end tag.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            // Steps from the text to the next tag, which must be this element's end tag for
            // readTextFromTag to succeed.
            parser.nextTag();
        }
        return result;
    }

    /**
     * Expects the parser on the named start tag and leaves it on the matching end tag; a child
     * element inside the tag makes the end-tag check throw.
     */
    private String readTextFromTag(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, tagName);
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, tagName);
        return value;
    }

    /**
     * Parses the tag's text as a decimal int, so <position>3</position> gives 3, while empty text,
     * surrounding spaces or a value beyond int range throw NumberFormatException.
     */
    private int readIntFromTag(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        return Integer.parseInt(readTextFromTag(parser, tagName));
    }

    /**
     * Collects category children in document order; the first child that is not a category ends
     * the list early, as in read.
     */
    private Categories readCategories(XmlPullParser parser) throws IOException, XmlPullParserException {
        Categories categories = new Categories();
        parser.require(XmlPullParser.START_TAG, ns, "categories");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("category")) {
                categories.getCategories().add(readCategory(parser));
            } else {
                return categories;
            }
        }
        return categories;
    }

    /**
     * Fields missing from the XML keep whatever a new Category starts with; an unlisted tag is
     * skipped whole.
     */
    private Category readCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        Category category = new Category();
        parser.require(XmlPullParser.START_TAG, ns, "category");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                category.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                category.setTitle(readTextFromTag(parser, "title"));
            }else if (name.equals("position")) {
                // position and the two *_enabled flags go through readIntFromTag, so non-numeric
                // text in any of them aborts the whole parse.
                category.setPosition(readIntFromTag(parser, "position"));
            }else if (name.equals("image")) {
                category.setImage(readTextFromTag(parser, "image"));
            }else if (name.equals("image_active")) {
                category.setImage_active(readTextFromTag(parser, "image_active"));
            }else if (name.equals("image_small")) {
                category.setImage_small(readTextFromTag(parser, "image_small"));
            }else if (name.equals("default_subcategory")) {
                category.setDefault_subcategory(readTextFromTag(parser, "default_subcategory"));
            }else if (name.equals("subcategories_enabled")) {
                category.setSubcategories_enabled(readIntFromTag(parser, "subcategories_enabled"));
            }else if (name.equals("default_preparation")) {
                category.setDefault_preparation(readTextFromTag(parser, "default_preparation"));
            }else if (name.equals("preparations_enabled")) {
                category.setPreparations_enabled(readIntFromTag(parser, "preparations_enabled"));
            }else if (name.equals("sub_categories")) {
                category.setSubCategories(readSubCategories(parser));
            }else if (name.equals("preparations")) {
                category.setPreparations(readPreparations(parser));
            }else {
                skip(parser);
            }

        }
        return category;
    }

    /**
     * Same shape as readCategories: sub_category children are added in order, and any other child
     * ends the list.
     */
    private SubCategories readSubCategories(XmlPullParser parser) throws IOException, XmlPullParserException {
        SubCategories subCategories = new SubCategories();
        parser.require(XmlPullParser.START_TAG, ns, "sub_categories");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("sub_category")) {
                subCategories.getSubCategories().add(readSubCategory(parser));
            } else {
                return subCategories;
            }
        }
        return subCategories;
    }

    /**
     * Tags not listed here are skipped whole and do not end the element. Only a nested
     * <sub_category> does.
     */
    private SubCategory readSubCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        SubCategory subCategory = new SubCategory();
        parser.require(XmlPullParser.START_TAG, ns, "sub_category");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                subCategory.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                subCategory.setTitle(readTextFromTag(parser, "title"));
            }else if (name.equals("position")) {
                subCategory.setPosition(readIntFromTag(parser, "position"));
            }else if (name.equals("image")) {
                subCategory.setImage(readTextFromTag(parser, "image"));
            }else if (name.equals("image_active")) {
                subCategory.setImage_active(readTextFromTag(parser, "image_active"));
            }else if (name.equals("image_small")) {
                subCategory.setImage_small(readTextFromTag(parser, "image_small"));
            }else if (name.equals("sub_category")) {
                // Unlike the normal exit, this return leaves the parser on the nested start tag
                // rather than on this element's end tag.
                return subCategory;
            }else {
                skip(parser);
            }
        }
        return subCategory;
    }

    /**
     * Same shape as readCategories, applied to preparation children.
     */
    private Preparations readPreparations(XmlPullParser parser) throws IOException, XmlPullParserException {
        Preparations preparations = new Preparations();
        parser.require(XmlPullParser.START_TAG, ns, "preparations");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("preparation")) {
                preparations.getPreparations().add(readPreparation(parser));
            } else {
                return preparations;
            }
        }
        return preparations;
    }

    /**
     * Like readSubCategory, tags not listed here are skipped whole, and a nested <preparation> ends
     * the element.
     */
    private Preparation readPreparation(XmlPullParser parser) throws IOException, XmlPullParserException {
        Preparation preparation = new Preparation();
        parser.require(XmlPullParser.START_TAG, ns, "preparation");
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                preparation.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                preparation.setTitle(readTextFromTag(parser, "title"));
            }else if (name.equals("position")) {
                preparation.setPosition(readIntFromTag(parser, "position"));
            }else if (name.equals("image")) {
                preparation.setImage(readTextFromTag(parser, "image"));
            }else if (name.equals("image_active")) {
                preparation.setImage_active(readTextFromTag(parser, "image_active"));
            }else if (name.equals("image_small")) {
                preparation.setImage_small(readTextFromTag(parser, "image_small"));
            }else if (name.equals("preparation")) {
                return preparation;
            }else {
                skip(parser);
            }
        }
        return preparation;
    }

    /**
     * Reads past the element whose start tag the parser is on, with everything inside it, and
     * leaves the parser on its end tag.
     */
    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // depth counts open elements, starting at 1 for the skipped element whose start tag has
        // already been consumed.
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            // For <x><y/></x> entered on <x>: <y> raises depth to 2, </y> lowers it to 1, </x>
            // lowers it to 0, and the loop stops on </x>; text events leave depth unchanged.
            depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
        }
    }

}
