/*
 * One search hit: index, type and id strings, a score and the Source record. It is read through
 * the interface and can be passed between Android components as a Parcel. writeToParcel and the
 * private Parcel constructor must keep the same field order, because Parcel values carry no names.
 * A new field must be added at the same position in both.
 */
package com.cyrodex.recipes.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeSearchResult implements Parcelable, RecipeSearchResultInterface {

	private String _index;
	private String _type;
	private String _id;
	private float _score;
	private Source _source;

	RecipeSearchResult() {
	}

	public String get_index() {
		return this._index;
	}

	public String get_type() {
		return this._type;
	}

	public String get_id() {
		return this._id;
	}

	public float get_score() {
		return this._score;
	}

	public Source get_source() {
		return this._source;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_index);
		dest.writeString(_type);
		dest.writeString(_id);
		dest.writeFloat(_score);
		dest.writeParcelable(_source, 0);
	}

	private RecipeSearchResult(Parcel in) {
		_index = in.readString();
		_type = in.readString();
		_id = in.readString();
		_score = in.readFloat();
		// Passing Source's class loader lets readParcelable find Source.CREATOR to rebuild the
		// nested record.
		_source = in.readParcelable(Source.class.getClassLoader());

	}


	public static final Creator<RecipeSearchResult> CREATOR = new Creator<RecipeSearchResult>() {
		@Override
		public RecipeSearchResult createFromParcel(Parcel source) {
			return new RecipeSearchResult(source);
		}

		@Override
		public RecipeSearchResult[] newArray(int size) {
			return new RecipeSearchResult[size];
		}
	};



}
