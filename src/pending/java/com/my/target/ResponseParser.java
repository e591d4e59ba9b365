/*
 * Turns an ad server response into an AdResponse, taking one of two paths by the leading text of
 * the trimmed body. VAST XML is walked with a pull parser into banner data. A wrapper element
 * becomes a follow-up AdConfig in the config's additionalData, and the first inline banner becomes
 * an InlineAd. Any other body goes through extractJson: the section matching the slot type is
 * chosen, and its first banner is either an additionalData redirect or is built by AdBuilder,
 * while a missing section may fall back to mediation. The mraid.js script from the last JSON body
 * is kept in a field and reused by parseJsonAd.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.diagnostics.ErrorLog;
import auth.Logger2;
import app.media.ImageData;
import app.settings.CompositeTimeSource;
import app.settings.ValueHolder;
import app.ui.events.AdBuilder;
import app.ui.events.AdConfig;
import app.ui.events.AdFormat;
import app.ui.events.AdResponse;
import app.ui.events.AdResult;
import app.ui.events.AdUnit;
import app.ui.events.BannerData;
import app.ui.events.BannerItem;
import app.ui.events.ErrorCode;
import app.ui.events.InlineAd;
import app.ui.events.LogMessage;
import app.ui.events.MediaBanner;
import app.ui.events.OmData;
import app.ui.events.OmParser;
import app.ui.events.SlotSettings;
import app.ui.events.StatEntry;
import app.ui.events.StatMode;
import app.ui.events.StatParser;
import app.ui.events.TextAd;
import app.ui.events.TrackerEntry;
import app.ui.events.TrackingSet;
import app.ui.events.VastParser;

public final class ResponseParser extends ItemClickAction implements MediationResolver.Callback {

	/**
	 * Replaced on each JSON body parsed by parseMarkup and passed to AdBuilder by both build
	 * paths; it stays null until a JSON body has been parsed.
	 */
	public String mraidScript;

	/**
	 * Builds one unit from an already parsed object; when the builder gives null, NO_AD goes to
	 * the time source and null is returned rather than an empty result.
	 */
	@Override
	public final AdResponse parseJsonAd(JSONObject root, AdConfig config, SlotSettings slot, CompositeTimeSource time, Context context) {
		final AdBuilder builder = new AdBuilder(config, slot, context);
		final AdUnit unit = builder.build(root, mraidScript, time);
		if (unit == null) {
			time.assignIfEmpty(ErrorCode.NO_AD);
			return null;
		}

		final AdResult result = new AdResult();
		result.unit = unit;
		return result;
	}

	/**
	 * The predefined response is cast to AdResult, and when it is non-null it is filled and
	 * returned in place of a new result; response must be non-null since it is trimmed first.
	 */
	@Override
	public final AdResponse parseMarkup(String response, AdConfig config, AdResponse predefined, SlotSettings slot, AdSource.Listener listener, AdSource adSource, ArrayList listForMediation, CompositeTimeSource time, Context context) {
		final AdResult result = (AdResult) predefined;

		final String trimmed = response.trim();

		JSONObject json;
		// Detection looks at the trimmed text, but the XML parser below reads the untrimmed
		// response; any body starting with an XML declaration takes the VAST path whatever its
		// root element.
		final boolean isVast = trimmed.startsWith("<VAST") || trimmed.startsWith("<?xml");
		if (isVast) {
			final VastParser parser = new VastParser(slot, config);
			final ArrayList<BannerData> banners = parser.banners;
			final XmlPullParser xmlParser = Xml.newPullParser();
			// The labelled block lets a setup failure jump straight to the banner check after it,
			// which with no parsed banners records NO_VAST_BANNERS.
			parsing:
			{
				try {
					// With namespace processing off, getName returns tags as written, prefix
					// included, so the comparisons below match unprefixed names only.
					xmlParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
					xmlParser.setInput(new StringReader(response));
				} catch (Throwable e) {
					ErrorLog.logError(null, new StringBuilder("VastParser: Unable to parse VAST - "), e);
					break parsing;
				}

				final AdConfig parserConfig = parser.config;
				// Stats inherited from an enclosing wrapper are copied into this parser's
				// impression stats, and the config's items into its items, before any tag is read,
				// so both feed every inline banner and any nested wrapper.
				final ArrayList<StatEntry> inheritedCopy = parserConfig.inheritedStats != null ? new ArrayList<>(parserConfig.inheritedStats) : null;
				final ArrayList<StatEntry> impressionStats = parser.impressionStats;
				if (inheritedCopy != null) {
					impressionStats.addAll(inheritedCopy);
				}
				final ArrayList<BannerItem> configItems = parserConfig.items;
				final ArrayList<BannerItem> items = parser.items;
				if (configItems != null) {
					items.addAll(configItems);
				}

				// Scans tokens until the document ends or the helper returns Integer.MIN_VALUE;
				// only a VAST start tag leads into the nested loops.
				for (int event = VastParser.getEventType(xmlParser); event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE; event = VastParser.nextToken(xmlParser)) {
					if (event != XmlPullParser.START_TAG || !"VAST".equalsIgnoreCase(xmlParser.getName())) {
						continue;
					}
					// Each nested loop runs while advance lands on a start tag, so meeting an end
					// tag closes that level; start tags other than Ad are not handled at this
					// level.
					while (VastParser.advance(xmlParser) == XmlPullParser.START_TAG) {
						if (VastParser.getEventType(xmlParser) != XmlPullParser.START_TAG || !"Ad".equals(xmlParser.getName())) {
							continue;
						}
						while (VastParser.advance(xmlParser) == XmlPullParser.START_TAG) {
							if (VastParser.getEventType(xmlParser) != XmlPullParser.START_TAG) {
								continue;
							}
							final String name = xmlParser.getName();
							final ArrayList<TrackerEntry> trackerEntries = parser.trackerEntries;
							final ArrayList<StatEntry> trackingStats = parser.trackingStats;
							final TrackingSet configTrackers = parserConfig.trackers;
							// A Wrapper is followed only while redirects is below 5; for example a
							// config at 4 produces a wrapped config at 5, and a Wrapper met while
							// parsing that one is skipped with a warning.
							if ("Wrapper".equals(name)) {
								parser.isWrapper = true;
								Logger2.warn(null, "VastParser: VAST file contains wrapped ad information");
								int redirects = parserConfig.redirects;
								if (redirects < 5) {
									String adTagUri = null;
									while (VastParser.advance(xmlParser) == XmlPullParser.START_TAG) {
										if (VastParser.getEventType(xmlParser) == XmlPullParser.START_TAG) {
											final String tagName = xmlParser.getName();
											if ("Impression".equals(tagName)) {
												parser.parseImpression(xmlParser);
											} else if ("Creatives".equals(tagName)) {
												parser.parseCreatives(xmlParser);
											} else if ("Extensions".equals(tagName)) {
												parser.parseExtensions(xmlParser);
											} else if ("VASTAdTagURI".equals(tagName)) {
												// If several VASTAdTagURI elements appear, the last
												// one read wins.
												adTagUri = VastParser.readText(xmlParser);
											} else if ("AdVerifications".equals(tagName)) {
												parser.parseVerifications(xmlParser);
											} else {
												VastParser.skip(xmlParser);
											}
										}
									}
									if (adTagUri != null) {
										String sourceName = parserConfig.sourceName;
										// The wrapped config carries the raised redirect count,
										// the accumulated impression stats, the OM data and a
										// source name that falls back to the parser's when the
										// config has none.
										final AdConfig wrappedConfig = new AdConfig(adTagUri, null);
										parser.wrapperConfig = wrappedConfig;
										redirects++;
										wrappedConfig.redirects = redirects;
										// The list object itself is assigned, not copied; the next
										// parse of the wrapped config copies it before appending.
										wrappedConfig.inheritedStats = impressionStats;
										wrappedConfig.omData = parser.omData;
										if (TextUtils.isEmpty(sourceName)) {
											sourceName = parser.sourceName;
										}
										wrappedConfig.sourceName = sourceName;

										// the wrapped request inherits the wrapper's settings
										final AdConfig wrapperConfig = parser.wrapperConfig;
										wrapperConfig.items = items;
										wrapperConfig.allowClose = parserConfig.allowClose;
										wrapperConfig.hasPause = parserConfig.hasPause;
										wrapperConfig.allowSeek = parserConfig.allowSeek;
										wrapperConfig.allowSkip = parserConfig.allowSkip;
										wrapperConfig.allowTrackChange = parserConfig.allowTrackChange;
										wrapperConfig.directLink = parserConfig.directLink;
										wrapperConfig.openInBrowser = parserConfig.openInBrowser;
										wrapperConfig.allowCloseDelay = parserConfig.allowCloseDelay;
										wrapperConfig.allowReplay = parserConfig.allowReplay;
										wrapperConfig.replaceState = parserConfig.replaceState;
										wrapperConfig.advertisingLabel = parserConfig.advertisingLabel;
										// Tracking stats and tracker entries gathered in the
										// wrapper, plus the config's trackers, are merged into the
										// wrapped config, which is then appended to the current
										// config's additionalData.
										final TrackingSet wrapperTrackers = wrapperConfig.trackers;
										wrapperTrackers.add(trackingStats);
										wrapperTrackers.entries.addAll(trackerEntries);
										wrapperTrackers.addTrackers(configTrackers, -1.0F);
										parserConfig.additionalData.add(parser.wrapperConfig);
									} else {
										// Without a tag URI no follow-up config is created, but
										// the wrapper's impressions and creatives were still
										// parsed into this parser.
										Logger2.warn(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
									}
								} else {
									Logger2.warn(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
									VastParser.skip(xmlParser);
								}
								continue;
							}
							// InLine children fill the parser's banners; afterwards every banner
							// is given the config trackers with its own duration, the source name,
							// each tracker entry, tracking stats, all items and OM data.
							if ("InLine".equals(name)) {
								parser.isWrapper = false;
								Logger2.warn(null, "VastParser: VAST file contains inline ad information.");
								while (VastParser.advance(xmlParser) == XmlPullParser.START_TAG) {
									if (VastParser.getEventType(xmlParser) != XmlPullParser.START_TAG) {
										continue;
									}
									final String tagName = xmlParser.getName();
									if ("Impression".equals(tagName)) {
										parser.parseImpression(xmlParser);
									} else if ("Creatives".equals(tagName)) {
										parser.parseCreatives(xmlParser);
									} else if ("Extensions".equals(tagName)) {
										parser.parseExtensions(xmlParser);
									} else if ("AdVerifications".equals(tagName)) {
										parser.parseVerifications(xmlParser);
									} else {
										VastParser.skip(xmlParser);
									}
								}
								for (int i = 0; i < banners.size(); i++) {
									final BannerData vastBanner = banners.get(i);
									final TrackingSet bannerTrackers = vastBanner.trackers;
									bannerTrackers.addTrackers(configTrackers, vastBanner.duration);
									String sourceName = parserConfig.sourceName;
									if (TextUtils.isEmpty(sourceName)) {
										sourceName = parser.sourceName;
									}
									vastBanner.sourceName = sourceName;
									for (int j = 0, size = trackerEntries.size(); j < size; j++) {
										final TrackerEntry entry = trackerEntries.get(j);
										parser.applyTracker(entry.type, entry.value, vastBanner);
									}
									bannerTrackers.add(trackingStats);
									for (int j = 0, size = items.size(); j < size; j++) {
										vastBanner.items.add(items.get(j));
									}
									// impressions belong to the first banner only
									if (i == 0) {
										bannerTrackers.add(impressionStats);
									}
									vastBanner.omData = parser.omData;
								}
								continue;
							}
							// Any other child of Ad is skipped as a whole.
							VastParser.skip(xmlParser);
						}
					}
				}
			}

			// Only the first parsed banner becomes the result, even when the VAST held several.
			if (!banners.isEmpty()) {
				final AdResult res = result != null ? result : new AdResult();
				final InlineAd parsedAd = new InlineAd();
				final BannerData banner = banners.get(0);

				parsedAd.title = banner.getTitle();
				parsedAd.banner = banner;
				parsedAd.type = 1;
				parsedAd.id = banner.id;
				parsedAd.bannerId = banner.getBannerId();

				parsedAd.replaceState = config.replaceState;

				// config flag -> banner flag
				Boolean configFlag = config.allowClose;
				// Each Boolean flag is copied only when the config sets it, so a null leaves the
				// value the banner got from the VAST.
				if (configFlag != null) {
					banner.allowClose = configFlag;
				}
				configFlag = config.hasPause;
				if (configFlag != null) {
					banner.hasPause = configFlag;
				}
				configFlag = config.allowReplay;
				if (configFlag != null) {
					banner.allowReplay = configFlag;
				}

				// config flag -> parsed ad flag
				configFlag = config.directLink;
				if (configFlag != null) {
					parsedAd.directLink = configFlag;
				}
				configFlag = config.openInBrowser;
				if (configFlag != null) {
					parsedAd.openInBrowser = configFlag;
				}

				// config param -> banner param
				if (config.allowCloseDelay >= 0) {
					banner.allowCloseDelay = config.allowCloseDelay;
				}

				final TrackingSet parsedStats = parsedAd.trackers, bannerStats = banner.trackers;
				// The banner's click and ctaClick trackers are added to the InlineAd's trackers as
				// well.
				parsedStats.add(bannerStats.get("click").trackers);
				parsedStats.add(bannerStats.get("ctaClick").trackers);

				res.unit = parsedAd;

				if (parsedAd.omData == null) {
					parsedAd.omData = banner.omData;
				}

				AdUnit mediaStyleAdUnit = null;
				// Items are scanned on a copy of the list; the first item with text, or failing
				// that a url, becomes the companion unit, and the loop stops there, so later items
				// are ignored.
				for (final BannerItem item : new ArrayList<>(banner.items)) {
					if (item.text != null) {
						final TextAd textAd = new TextAd();
						textAd.allowClose = item.allowClose;
						textAd.text = item.text;
						textAd.trackers.addTrackers(item.trackers, 0f);
						textAd.duration = item.duration;
						mediaStyleAdUnit = textAd;
					} else if (item.url != null) {
						// A url item becomes a MediaBanner holding one image of the item's width
						// and height, with the item's trackers and duration.
						final MediaBanner media = new MediaBanner();
						mediaStyleAdUnit = media;
						media.allowClose = item.allowClose;

						final String imageUrl = item.url;
						if(imageUrl != null) {
							final ImageData imageData = ImageData.create(item.width, item.height, imageUrl);
							media.images.add(imageData);
							media.trackers.addTrackers(item.trackers, 0);
							media.duration = item.duration;
						}
					}

					if (mediaStyleAdUnit != null) {
						break;
					}
				}
				if (mediaStyleAdUnit != null) {
					parsedAd.unit = mediaStyleAdUnit;
				}
				return res;

			} else {
				// With no banners the result is returned unchanged, which is null when no
				// predefined result was passed.
				time.assignIfEmpty(ErrorCode.NO_VAST_BANNERS);
				return result;
			}
		} else {
			// The listener, ad source and mediation list are handed to extractJson; a null JSON
			// records NO_JSON and returns the result unchanged.
			json = extractJson(response, listener, adSource, listForMediation, time, AdFormat.MRAID);
			if (json == null) {
				time.assignIfEmpty(ErrorCode.NO_JSON);
				return result;
			}

			final AdResult res = result != null ? result : new AdResult();
			// optString gives an empty string when the key is missing, and the field is set before
			// the section checks, so it is updated even when no ad follows.
			mraidScript = json.optString("mraid.js");

			// get specified section
			final String type = slot.type;
			JSONObject jsonSection;
			// Fullscreen and rewarded slots accept either section, preferring fullscreen; a
			// rewarded slot whose body has only a rewarded section finds it on the second lookup.
			if ("fullscreen".equals(type) || "rewarded".equals(type)) {
				jsonSection = json.optJSONObject("fullscreen");
				if (jsonSection == null) {
					jsonSection = json.optJSONObject("rewarded");
				}
			} else {
				jsonSection = json.optJSONObject(type);
			}

			// With no section, a mediation slot may still get a holder from the mediation section,
			// but NO_SECTION is recorded in both cases.
			if (jsonSection == null) {
				if (slot.isMediation) {
					final JSONObject mediationSection = json.optJSONObject("mediation");
					if (mediationSection != null) {
						final MediationResolver mediationResolver = new MediationResolver(this, config, slot, context);
						final ValueHolder holder = mediationResolver.resolve(mediationSection, time);
						if (holder != null) {
							res.holder = holder;
						}
					}
				}

				time.assignIfEmpty(ErrorCode.NO_SECTION);
				return res;
			}

			final JSONArray bannersArray = jsonSection.optJSONArray("banners");
			// A missing or empty banners array records NO_AD; otherwise only index 0 is used.
			if (bannersArray == null || bannersArray.length() <= 0) {
				time.assignIfEmpty(ErrorCode.NO_AD);
				return res;
			}

			final JSONObject bannerObject = bannersArray.optJSONObject(0);
			if (bannerObject == null) {
				// A first element that is not an object returns without recording any error code.
				return res;
			}

			// An additionalData banner is a redirect, not an ad: it yields a new AdConfig appended
			// to config.additionalData, and no unit is set on the result here.
			if ("additionalData".equals(bannerObject.optString("type", ""))) {
				AdConfig additional = null;
				StatParser statParser = new StatParser(config, slot, context);
				int maxRedirect = config.redirects;

				// Same depth limit as VAST wrappers: at 5 or more, MAX_REDIRECTS is recorded and
				// nothing is queued.
				if (maxRedirect >= 5) {
					time.assignIfEmpty(ErrorCode.MAX_REDIRECTS);
					Logger2.warn(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
				}
				else {
					final int id = bannerObject.optInt("id", config.id);
					final String adUrl = bannerObject.optString("url");
					// An empty url queues nothing, records MISSING_URL and sends a log message
					// naming the id, which defaults to config.id.
					if (TextUtils.isEmpty(adUrl)) {
						time.assignIfEmpty(ErrorCode.MISSING_URL);
						final String sUrl = "No url in additionalData Id = " + id;
						final LogMessage logMessage = LogMessage.create("Required field");
						logMessage.message = sUrl;
						logMessage.slot = slot.id;
						logMessage.id = config.slotId != null ? config.slotId : config.fallbackId;
						logMessage.send(context);
					}
					else {
						additional = new AdConfig(adUrl, null);
						// One level deeper than the current config; a config at 2 yields 3, which
						// still passes the limit check on its own response.
						additional.redirects = maxRedirect + 1;
						additional.id = id;
						additional.doAfter = bannerObject.optBoolean("doAfter", additional.doAfter);
						additional.doOnEmptyResponseFromId = bannerObject.optInt("doOnEmptyResponseFromId", additional.doOnEmptyResponseFromId);
						additional.isMidrollPoint = bannerObject.optBoolean("isMidrollPoint", additional.isMidrollPoint);
						// For each setting the caller's config wins when set, meaning non-null for
						// flags and non-negative for numbers, and the banner's JSON value is used
						// only otherwise; a flag key absent from the JSON stays null.
						additional.allowCloseDelay = config.allowCloseDelay < 0 ? (float) bannerObject.optDouble("allowCloseDelay", additional.allowCloseDelay) : config.allowCloseDelay;
						additional.allowClose = config.allowClose != null ? config.allowClose : bannerObject.has("allowClose") ? bannerObject.optBoolean("allowClose") : null;
						additional.hasPause = config.hasPause != null ? config.hasPause : bannerObject.has("hasPause") ? bannerObject.optBoolean("hasPause") : null;
						additional.allowSeek = config.allowSeek != null ? config.allowSeek : bannerObject.has("allowSeek") ? bannerObject.optBoolean("allowSeek") : null;
						additional.allowSkip = config.allowSkip != null ? config.allowSkip : bannerObject.has("allowSkip") ? bannerObject.optBoolean("allowSkip") : null;
						additional.allowTrackChange = config.allowTrackChange != null ? config.allowTrackChange : bannerObject.has("allowTrackChange") ? bannerObject.optBoolean("allowTrackChange") : null;
						additional.openInBrowser = config.openInBrowser != null ? config.openInBrowser : bannerObject.has("openInBrowser") ? bannerObject.optBoolean("openInBrowser") : null;
						additional.directLink = config.directLink != null ? config.directLink : bannerObject.has("directLink") ? bannerObject.optBoolean("directLink") : null;
						additional.allowReplay = config.allowReplay != null ? config.allowReplay : bannerObject.has("allowReplay") ? bannerObject.optBoolean("allowReplay") : null;
						additional.allowBackButton = config.allowBackButton != null ? config.allowBackButton : bannerObject.has("allowBackButton") ? bannerObject.optBoolean("allowBackButton") : null;
						additional.automute = config.automute != null ? config.automute : bannerObject.has("automute") ? bannerObject.optBoolean("automute") : null;
						additional.autoplay = config.autoplay != null ? config.autoplay : bannerObject.has("autoplay") ? bannerObject.optBoolean("autoplay") : null;
						additional.style = config.style >= 0 ? config.style : bannerObject.optInt("style", additional.style);
						additional.clickArea = config.clickArea >= 0 ? config.clickArea : bannerObject.optInt("clickArea", additional.clickArea);
						additional.logErrors = config.logErrors != null ? config.logErrors : bannerObject.has("logErrors") ? bannerObject.optBoolean("logErrors") : null;
						additional.point = config.point;
						// point is read from the JSON only when the config has none; a negative
						// JSON value is reset to -1 and reported as a bad value.
						if (additional.point < 0 && bannerObject.has("point")) {
							additional.point = (float) bannerObject.optDouble("point");
							if(additional.point < 0) {
								additional.point = -1;
								String error = "Wrong value " + additional.point + " for point in additionalData object";
								String msgId = config.slotId;
								final LogMessage logMessage = LogMessage.create("Bad value");
								logMessage.message = error;
								logMessage.slot = slot.id;
								logMessage.id = msgId != null ? msgId : config.fallbackId;
								logMessage.send(context);
							}
						}
						additional.pointP = config.pointP;
						// pointP must lie within 0 to 100; a JSON value of 150 is reported and
						// then reset to -1.
						if (additional.pointP < 0 && bannerObject.has("pointP")) {
							additional.pointP = (float) bannerObject.optDouble("pointP");
							if(additional.pointP < 0 || additional.pointP > 100) {
								String error = "Wrong value " + additional.pointP + " for pointP in additionalData object";
								String msgId = config.slotId;
								final LogMessage logMessage = LogMessage.create("Bad value");
								logMessage.message = error;
								logMessage.slot = slot.id;
								logMessage.id = msgId != null ? msgId : config.fallbackId;
								logMessage.send(context);
								additional.pointP = -1;
							}
						}
						// Copying keeps the config's list unchanged when the stats are added to
						// the new config's list.
						ArrayList<StatEntry> inheritedStats = config.inheritedStats != null ? new ArrayList<>(config.inheritedStats) : null;
						if (additional.inheritedStats == null) {
							additional.inheritedStats = inheritedStats;
						}
						else if (inheritedStats != null) {
							additional.inheritedStats.addAll(inheritedStats);
						}
						final OmData original = config.omData;
						final JSONObject omDataObject = bannerObject.optJSONObject("omdata");
						// When the banner has an omdata object it is parsed with the config's OM
						// data as the base; otherwise the config's data is carried over as is.
						additional.omData = omDataObject != null ? new OmParser(slot, config.fallbackId, true, context).parse(original, omDataObject) : original;
						final JSONArray serviceStatistics = bannerObject.optJSONArray("serviceStatistics");
						if (serviceStatistics != null) {
							// Null entries and entries the stat parser rejects are skipped.
							for (int i = 0; i < serviceStatistics.length(); i++) {
								final JSONObject statObject = serviceStatistics.optJSONObject(i);
								if (statObject == null) {
									continue;
								}

								final StatEntry stat = statParser.parse(statObject, -1, StatMode.DEFAULT);
								if (stat != null) {
									additional.statistics.add(stat);
								}
							}
						}
						// Trackers in the banner object are parsed straight into the new config,
						// keyed by its id as text.
						statParser.parseInto(additional.trackers, bannerObject, String.valueOf(additional.id), -1, StatMode.DEFAULT);
						ReplaceState replaceState = config.replaceState;
						// AdChoices from the JSON are parsed only when the config has no replace
						// state; logErrors counts as true when unset.
						if (replaceState == null) {
							final JSONObject adChosObject = bannerObject.optJSONObject("adChoices");
							if (adChosObject != null) {
								replaceState = AdChoicesParser.adChoices(adChosObject, null, additional.slotId, slot.id, additional.logErrors != null ? additional.logErrors : true, StatMode.DEFAULT, context);
							}
						}
						additional.replaceState = replaceState;

						additional.advertisingLabel = config.advertisingLabel;
						// The advertising label follows the same rule: the config's value first,
						// the JSON value only when the config has none.
						if (additional.advertisingLabel == null && bannerObject.has("advertisingLabel")) {
							additional.advertisingLabel = bannerObject.optString("advertisingLabel");
						}
					}
				}
				// additional stays null when the limit was reached or the url was empty, so
				// nothing is appended in those cases.
				if (additional != null) {
					config.additionalData.add(additional);
				}

				return res;

			} else {
				// Any other banner type is built into a unit with the script and time source; a
				// null build leaves the result without a unit.
				final AdBuilder builder = new AdBuilder(config, slot, context);
				final AdUnit ad = builder.build(bannerObject, mraidScript, time);
				if (ad != null) {
					res.unit = ad;
				}
				return res;
			}
		}

	}

}
