#!/usr/bin/env python3
"""Backend replacement: stands in for the app's own backend, which can't be reached from here.

It replaces, on one address (settings.xml api_endpoint, http://127.0.0.1:8089):
  - the REST services the app calls (api_endpoint + each path_* setting, and the literal
    /services/userServices/..., /services/albumServices/..., /services/assetServices/... and
    /services/destinationServices/list paths of Share Your Vacation);
  - the web pages the app opens (url_login and the member pages, the /pages/* pages,
    /facebook/terms, /album/view, /album/mosaic), every image URL the data names and the
    resort photos of its asset counts (/static/Resorts/Assets/...);
  - Twitter's OAuth steps and statuses/update.json, where twitter4j is pointed by its properties;
  - the Adobe analytics collector (/b/ss/...), named by assets/ADBMobileConfig.json.

Data comes from seed.json beside this file. Share Your Vacation users, albums and assets, member
web sessions, Twitter tokens and statuses live in memory for as long as the server runs;
uploaded files go to a temporary folder. Python 3 standard library only.

Replies to /services/*: always HTTP 200, Content-Type application/json; charset=utf-8, no
caching headers (no Cache-Control, Expires, ETag or Last-Modified), and a body
{"status":"OK", <member>: ...} or {"status":"ERR","errmsg":"..."}. A Void reply carries no
member at all.

Run: python3 server.py [--host 127.0.0.1] [--port 8089]   (stubs/backend/start.sh does it)
"""

import argparse
import base64
import copy
import email.parser
import email.policy
import hashlib
import hmac
import html
import json
import mimetypes
import os
import re
import secrets
import shutil
import signal
import sys
import tempfile
import threading
import time
import uuid
from datetime import datetime, timedelta
from http import cookies
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, unquote, urlencode, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SEED_FILE = os.path.join(HERE, "seed.json")
PLACEHOLDER_FILE = os.path.join(HERE, "placeholder.png")
# Where settings.xml url_resort_assets points the resort photos (RCIAssetCount).
RESORT_ASSETS = "/static/Resorts/Assets/"

SESSION_COOKIE = "JSESSIONID"
# Album and asset dates as SYVAlbum parses them ("MM/dd/yyyy hh:mma", Locale.US).
ALBUM_DATE_FORMAT = "%m/%d/%Y %I:%M%p"
# The app's Gson date format.
GSON_DATE_FORMAT = "%Y-%m-%d %H:%M:%S"
# A detail (preview) reply carries at most this many items of each content type; the list
# calls page through all of them.
PREVIEW_LIMIT = 5
DEFAULT_PAGE_LIMIT = 20
DEFAULT_SEARCH_LIMIT = 50
# The panels of a region's view when the seed names none.
DEFAULT_VIEW = {"left": {"type": "related_content"}, "right": {"type": "getting_around"}}
# 1x1 transparent GIF, the answer to an analytics hit.
PIXEL_GIF = base64.b64decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")


def log(message):
    sys.stderr.write("%s %s\n" % (time.strftime("%H:%M:%S"), message))
    sys.stderr.flush()


class ApiError(Exception):
    """Answered as {"status":"ERR","errmsg": message}."""


# --------------------------------------------------------------------------------------------
# Data: the seed (read-only) and what the app stores while the server runs
# --------------------------------------------------------------------------------------------

class Store:
    def __init__(self, seed, upload_dir):
        self.lock = threading.RLock()
        self.seed = seed
        self.upload_dir = upload_dir
        self.regions = {r["id"]: r for r in seed["regions"]}
        self.experiences = {e["id"]: e for e in seed["experiences"]}
        self.resorts = {r["resort_id"]: r for r in seed["resorts"]}
        self.content = seed["content"]
        self.members = seed["members"]
        self.sessions = {}
        self.syv_users = {}
        self.albums = {}
        self.assets = {}
        self.next_id = 1000
        self.twitter_request_tokens = {}
        self.twitter_access_tokens = {}
        self.twitter_statuses = []
        for user in seed.get("syv_users", []):
            self._load_syv_user(user)

    def new_id(self):
        with self.lock:
            self.next_id += 1
            return str(self.next_id)

    def _load_syv_user(self, seed_user):
        user = {k: v for k, v in seed_user.items() if k != "albums"}
        user["id"] = str(user["id"])
        self.syv_users[user["id"]] = user
        for seed_album in seed_user.get("albums", []):
            album = {k: v for k, v in seed_album.items() if k != "assets"}
            album["id"] = str(album["id"])
            album["user"] = user["id"]
            self.albums[album["id"]] = album
            for seed_asset in seed_album.get("assets", []):
                asset = dict(seed_asset)
                asset["id"] = str(asset["id"])
                asset["album"] = album["id"]
                self.assets[asset["id"]] = asset
        numeric = [int(i) for i in list(self.syv_users) + list(self.albums) + list(self.assets)
                   if i.isdigit()]
        self.next_id = max([self.next_id] + numeric)

    # ---- regions ----

    def subtree_ids(self, region_id):
        ids = {region_id}
        for region in self.seed["regions"]:
            if region.get("parent") == region_id:
                ids |= self.subtree_ids(region["id"])
        return ids

    def region_children(self, region_id):
        return [r for r in self.seed["regions"] if r.get("parent") == region_id]


def public(record):
    """A seed record without the keys that start with "_" (relations the server uses)."""
    return {k: copy.deepcopy(v) for k, v in record.items() if not k.startswith("_")}


def to_int(value, name, default=None):
    if value is None or value == "":
        if default is not None:
            return default
        raise ApiError("Missing parameter: %s" % name)
    try:
        return int(value)
    except ValueError:
        raise ApiError("Parameter %s must be a number: %s" % (name, value))


def id_list(value):
    """"3,7" (what the app sends for experience[] and region[]) gives [3, 7]."""
    if not value:
        return []
    try:
        return [int(v) for v in value.split(",") if v.strip()]
    except ValueError:
        raise ApiError("Not a list of ids: %s" % value)


# --------------------------------------------------------------------------------------------
# Content: regions, experiences, their views, details and content lists, the home slider
# --------------------------------------------------------------------------------------------

CONTENT_TYPES = ("article", "rcitv", "attractions", "thingstodo")
# Names of RCIContentList's members (see the model class).
CONTENT_LIST_ITEMS = "data"
CONTENT_LIST_TOTAL = "total"


def region_json(store, region):
    """RCIRegionDestination: the region with its whole subtree under "children"; a destination
    with no children has no "children" key (the app tells regions from leaves that way)."""
    out = public(region)
    children = store.region_children(region["id"])
    if children:
        out["children"] = [region_json(store, c) for c in sorted(children, key=lambda r: r["ordinal"])]
    return out


def resorts_in(store, region_ids=None, experience_ids=None):
    found = []
    for resort in store.seed["resorts"]:
        if region_ids is not None and resort["_region"] not in region_ids:
            continue
        if experience_ids is not None and not set(resort["_experiences"]) & set(experience_ids):
            continue
        found.append(resort)
    return found


def average_rating(resorts):
    ratings = [float(r["ta_rating"]) for r in resorts if r.get("ta_rating")]
    return sum(ratings) / len(ratings) if ratings else 0.0


def sort_sources(items, sort, rating_of):
    """NAME: by name; RATING: best average resort rating first; none: the seed's ordinal."""
    if sort == "NAME":
        return sorted(items, key=lambda i: i["name"].lower())
    if sort == "RATING":
        return sorted(items, key=lambda i: (-rating_of(i), i["name"].lower()))
    if sort:
        raise ApiError("Unknown sort: %s" % sort)
    return sorted(items, key=lambda i: i.get("ordinal", i.get("_ordinal", 0)))


def owner_content(store, owner_kind, owner_id, content_type):
    """The content items of one type that belong to a region (with its subtree) or an
    experience, newest first."""
    if owner_kind == "region":
        owners = store.subtree_ids(owner_id)
        items = [c for c in store.content if c["type"] == content_type
                 and set(c.get("_regions", [])) & owners]
    else:
        items = [c for c in store.content if c["type"] == content_type
                 and owner_id in c.get("_experiences", [])]
    return sorted(items, key=lambda c: c.get("created", ""), reverse=True)


def content_json(item):
    """One content item as the app parses it (RCIArticle, RCIVideo, RCIAttraction or RCIEvent),
    with its "type"; in a list of RCIRegionContent an attraction is told by its "source" key."""
    return public(item)


def detail_json(store, owner_kind, owner_id):
    """RCIDetailContent: a preview of each content type (see PREVIEW_LIMIT)."""
    out = {}
    for content_type in CONTENT_TYPES:
        items = owner_content(store, owner_kind, owner_id, content_type)[:PREVIEW_LIMIT]
        out[content_type.upper()] = [content_json(i) for i in items]
    return out


def content_page(store, owner_kind, owner_id, params):
    """RCIContentList: one page of one content type, with the total."""
    content_type = (params.get("type") or "").lower()
    if content_type not in CONTENT_TYPES:
        raise ApiError("Unknown content type: %s" % params.get("type"))
    limit = to_int(params.get("limit"), "limit", DEFAULT_PAGE_LIMIT)
    page = to_int(params.get("page"), "page", 1)
    if limit < 1 or page < 1:
        raise ApiError("page and limit start at 1")
    items = owner_content(store, owner_kind, owner_id, content_type)
    start = (page - 1) * limit
    return {
        CONTENT_LIST_ITEMS: [content_json(i) for i in items[start:start + limit]],
        CONTENT_LIST_TOTAL: len(items),
    }


def related_panel(store, owner_kind, owner_id, spec):
    """A content_left/content_right panel (RCIRelatedGenericContent, picked by "type")."""
    kind = spec["type"]
    if kind == "related_content":
        rows = []
        for content_type in ("article", "rcitv"):
            rows += owner_content(store, owner_kind, owner_id, content_type)
        rows.sort(key=lambda c: c.get("created", ""), reverse=True)
        return {"type": kind, "linkrows": [content_json(c) for c in rows[:PREVIEW_LIMIT]]}
    if kind == "getting_around":
        rows = []
        for content_type in ("attractions", "thingstodo"):
            rows += owner_content(store, owner_kind, owner_id, content_type)[:PREVIEW_LIMIT]
        return {"type": kind, "linkrows": [content_json(c) for c in rows]}
    if kind == "featured_region":
        source = store.regions[spec["id"]]
    elif kind == "featured_experience":
        source = store.experiences[spec["id"]]
    else:
        raise ApiError("Unknown panel type: %s" % kind)
    return {"type": kind, "name": source["name"], "image": source["image"], "icon": source["icon"]}


def find_region(store, params):
    region_id = to_int(params.get("id"), "id")
    region = store.regions.get(region_id)
    if region is None:
        raise ApiError("Destination %s not found" % region_id)
    return region


def find_experience(store, params):
    experience_id = to_int(params.get("id"), "id")
    experience = store.experiences.get(experience_id)
    if experience is None:
        raise ApiError("Experience %s not found" % experience_id)
    return experience


def api_destinations_list(store, params, ctx):
    tops = [r for r in store.seed["regions"] if r.get("parent") is None]
    rating = lambda r: average_rating(resorts_in(store, region_ids=store.subtree_ids(r["id"])))
    return "data", [region_json(store, r) for r in sort_sources(tops, params.get("sort"), rating)]


def api_destination_children(store, params, ctx):
    region = find_region(store, params)
    children = sorted(store.region_children(region["id"]), key=lambda r: r["ordinal"])
    return "data", [region_json(store, c) for c in children]


def api_destination_detail(store, params, ctx):
    return "data", detail_json(store, "region", find_region(store, params)["id"])


def api_destination_list_content(store, params, ctx):
    return None, content_page(store, "region", find_region(store, params)["id"], params)


def api_destination_view(store, params, ctx):
    region = find_region(store, params)
    out = region_json(store, region)
    view = region.get("_view", DEFAULT_VIEW)
    out["content_left"] = related_panel(store, "region", region["id"], view["left"])
    out["content_right"] = related_panel(store, "region", region["id"], view["right"])
    return "data", out


def api_experiences_list(store, params, ctx):
    rating = lambda e: average_rating(resorts_in(store, experience_ids=[e["id"]]))
    items = sort_sources(store.seed["experiences"], params.get("sort"), rating)
    return "data", [public(e) for e in items]


def api_experience_detail(store, params, ctx):
    return "data", detail_json(store, "experience", find_experience(store, params)["id"])


def api_experience_list_content(store, params, ctx):
    return None, content_page(store, "experience", find_experience(store, params)["id"], params)


def api_experience_view(store, params, ctx):
    experience = find_experience(store, params)
    out = public(experience)
    out["content_left"] = related_panel(store, "experience", experience["id"], experience["_view"]["left"])
    out["content_right"] = related_panel(store, "experience", experience["id"], experience["_view"]["right"])
    return "data", out


def api_home_slider(store, params, ctx):
    """RCIHomePageItem list: each slide names a destination or an experience by id."""
    items = []
    for slide in store.seed["home_slider"]:
        source = store.regions[slide["id"]] if slide["type"] == "destination" else store.experiences[slide["id"]]
        item = {"id": source["id"], "name": source["name"], "image": slide.get("image", source["image"]),
                "icon": source["icon"], "type": slide["type"]}
        items.append(item)
    return "data", items


def api_syv_destinations(store, params, ctx):
    """RCIDestination list (the album location picker): name and resort id."""
    return "rset", [public(d) for d in store.seed["syv_destinations"]]


# --------------------------------------------------------------------------------------------
# Resorts
# --------------------------------------------------------------------------------------------

def resort_json(store, resort):
    """RCIResort: the seed's resort with its experiences, and the attractions and events of its
    destination."""
    out = public(resort)
    out["experiences"] = [public(store.experiences[i]) for i in resort["_experiences"]]
    out["attractions"] = [content_json(c) for c in owner_content(store, "region", resort["_region"], "attractions")]
    out["events"] = [content_json(c) for c in owner_content(store, "region", resort["_region"], "thingstodo")]
    return out


def resort_location_text(resort):
    return " ".join(str(resort.get(k) or "") for k in ("address1", "city", "state", "country"))


def api_resort_search(store, params, ctx):
    """Filters by pattern (case-insensitive, in the name and the location), region[] (each id
    with its whole subtree unless recurse=N), experience[] (a resort with any of them) and
    idlist; sorts by NAME or RATING (best first); pages with page (from 1) and limit. The reply
    carries the full resort whatever simple and v2 say."""
    found = list(store.seed["resorts"])
    pattern = (params.get("pattern") or "").strip().lower()
    if pattern:
        found = [r for r in found if pattern in r["name"].lower() or pattern in resort_location_text(r).lower()]
    regions = id_list(params.get("region[]"))
    if regions:
        wanted = set()
        for region_id in regions:
            wanted |= store.subtree_ids(region_id) if params.get("recurse", "Y") != "N" else {region_id}
        found = [r for r in found if r["_region"] in wanted]
    experiences = id_list(params.get("experience[]"))
    if experiences:
        found = [r for r in found if set(r["_experiences"]) & set(experiences)]
    if params.get("idlist"):
        ids = [i.strip() for i in params["idlist"].split(",")]
        found = [r for r in found if r["resort_id"] in ids]
    sort = params.get("sort")
    if sort == "NAME":
        found.sort(key=lambda r: r["name"].lower())
    elif sort == "RATING":
        found.sort(key=lambda r: (-float(r.get("ta_rating") or 0), r["name"].lower()))
    elif sort:
        raise ApiError("Unknown sort: %s" % sort)
    page = to_int(params.get("page"), "page", 1)
    limit = to_int(params.get("limit"), "limit", DEFAULT_SEARCH_LIMIT)
    if page < 1 or limit < 1:
        raise ApiError("page and limit start at 1")
    page_items = found[(page - 1) * limit:page * limit]
    return None, {"total": len(found), "count": len(page_items),
                  "resorts": [resort_json(store, r) for r in page_items]}


def find_resort(store, params):
    resort_id = params.get("id") or ""
    resort = store.resorts.get(resort_id)
    if resort is None:
        raise ApiError("Resort %s not found" % resort_id)
    return resort


def api_resort_details(store, params, ctx):
    return "resort", resort_json(store, find_resort(store, params))


def epoch_ms(moment):
    return int(moment.timestamp() * 1000)


def api_resort_weather(store, params, ctx):
    """RCIWeather for the seven days from today: the seed holds each resort's days in order and
    its sunrise and sunset; times are epoch milliseconds."""
    resort = find_resort(store, params)
    weather = store.seed["weather"].get(resort["resort_id"])
    if weather is None:
        raise ApiError("No weather for resort %s" % resort["resort_id"])
    today = datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)
    forecast = []
    for offset, day in enumerate(weather["days"]):
        date = today + timedelta(days=offset)
        rise_h, rise_m = (int(x) for x in weather["sunrise"].split(":"))
        set_h, set_m = (int(x) for x in weather["sunset"].split(":"))
        item = dict(day)
        item.update({
            "time": epoch_ms(date + timedelta(hours=12)),
            "sunrise_time": epoch_ms(date.replace(hour=rise_h, minute=rise_m)),
            "sunset_time": epoch_ms(date.replace(hour=set_h, minute=set_m)),
        })
        forecast.append(item)
    current = dict(weather["current"])
    current["time"] = epoch_ms(datetime.now())
    return "data", {"current": current, "forecast": forecast}


# --------------------------------------------------------------------------------------------
# Member authentication (path_member_auth) and the member web pages
# --------------------------------------------------------------------------------------------

def find_member(store, username, password, member_type):
    """The seed member for these credentials, or ApiError with the message to show."""
    if not username or not password:
        raise ApiError("Please enter your email and password.")
    for member in store.members:
        if member["username"].lower() == username.strip().lower() and member["password"] == password:
            if member_type and member["memberType"] != member_type:
                raise ApiError("This is not a %s account. Please choose %s."
                               % (member_type.title(), member["memberType"].title()))
            return member
    raise ApiError("The email or password you entered is incorrect.")


def api_member_auth(store, params, ctx):
    member_type = params.get("memberType")
    if member_type not in ("WEEKS", "POINTS"):
        raise ApiError("Unknown member type: %s" % member_type)
    member = find_member(store, params.get("username"), params.get("password"), member_type)
    return "response", copy.deepcopy(member["details"])


# --------------------------------------------------------------------------------------------
# Share Your Vacation: users, albums, assets
# --------------------------------------------------------------------------------------------

EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
ASSET_SOURCES = {"FACEBOOK": "FB", "INSTAGRAM": "IN", "CAMERA": "CR", "PC": "PC",
                 "FB": "FB", "IN": "IN", "CR": "CR"}
ASSET_TYPES = ("V", "I", "N")
DATE_TOSTRING_RE = re.compile(r"^\w{3} (\w{3}) +(\d{1,2}) (\d{2}):(\d{2}):(\d{2}) .* (\d{4})$")
MONTHS = ["Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"]


def parse_app_date(value, name):
    """A date as the app sends it (java.util.Date.toString(), e.g. "Tue Jan 02 10:00:00 UTC
    2018"), or already as "MM/dd/yyyy hh:mma" or "yyyy-MM-dd[ HH:mm:ss]". The wall-clock time
    is kept as sent, so it reads back the same in the app's time zone."""
    value = (value or "").strip()
    match = DATE_TOSTRING_RE.match(value)
    if match and match.group(1) in MONTHS:
        month, day, hour, minute, second, year = match.groups()
        return datetime(int(year), MONTHS.index(month) + 1, int(day), int(hour), int(minute), int(second))
    for pattern in (ALBUM_DATE_FORMAT, GSON_DATE_FORMAT, "%m/%d/%Y", "%Y-%m-%d"):
        try:
            return datetime.strptime(value, pattern)
        except ValueError:
            pass
    raise ApiError("Not a date: %s=%s" % (name, value))


def album_date(moment):
    return moment.strftime(ALBUM_DATE_FORMAT)


def syv_user_json(user):
    return {"id": user["id"], "shareable": user["shareable"]}


def current_syv_user(store, ctx):
    session = ctx.session()
    user = store.syv_users.get(session.get("syv_user")) if session else None
    if user is None:
        raise ApiError("You are not signed in.")
    return user


def api_user_create(store, params, ctx):
    email_address = (params.get("email") or "").strip()
    password = params.get("password") or ""
    if not EMAIL_RE.match(email_address):
        raise ApiError("Please enter a valid email address.")
    if not password:
        raise ApiError("Please enter a password.")
    with store.lock:
        if any(u["email"].lower() == email_address.lower() for u in store.syv_users.values()):
            raise ApiError("An account already exists for %s." % email_address)
        user = {"id": store.new_id(), "email": email_address, "password": password, "shareable": "Y",
                "created": album_date(datetime.now())}
        store.syv_users[user["id"]] = user
    ctx.session(create=True)["syv_user"] = user["id"]
    return "user", syv_user_json(user)


def api_user_login(store, params, ctx):
    email_address = (params.get("email") or "").strip().lower()
    for user in store.syv_users.values():
        if user["email"].lower() == email_address and user["password"] == params.get("password"):
            ctx.session(create=True)["syv_user"] = user["id"]
            return "user", syv_user_json(user)
    raise ApiError("The email or password you entered is incorrect.")


def api_user_logged_in(store, params, ctx):
    return "user", syv_user_json(current_syv_user(store, ctx))


def api_user_logout(store, params, ctx):
    session = ctx.session()
    if session:
        session.pop("syv_user", None)
    return None, None


def api_user_update(store, params, ctx):
    user = current_syv_user(store, ctx)
    if params.get("id") and params["id"] != user["id"]:
        raise ApiError("You can only change your own account.")
    shareable = params.get("shareable")
    if shareable is not None:
        if shareable not in ("Y", "N"):
            raise ApiError("shareable must be Y or N")
        user["shareable"] = shareable
    return "user", syv_user_json(user)


def api_user_forgot_password(store, params, ctx):
    email_address = (params.get("email") or "").strip().lower()
    for user in store.syv_users.values():
        if user["email"].lower() == email_address:
            log("forgotPassword: a reset link would be mailed to %s" % user["email"])
            return None, None
    raise ApiError("No account was found for %s." % params.get("email"))


def api_user_facebook_link(store, params, ctx):
    email_address = (params.get("user") or "").strip().lower()
    for user in store.syv_users.values():
        if user["email"].lower() == email_address:
            if not params.get("fbuid"):
                raise ApiError("Missing parameter: fbuid")
            user["fbuid"] = params["fbuid"]
            return None, None
    raise ApiError("No account was found for %s." % params.get("user"))


def asset_json(asset):
    return {k: v for k, v in asset.items() if not k.startswith("_")}


def album_json(store, album):
    out = {k: v for k, v in album.items() if not k.startswith("_")}
    cover = store.assets.get(str(album.get("coverImage") or 0))
    out["coverAsset"] = asset_json(cover) if cover else None
    if out["coverAsset"] is None:
        del out["coverAsset"]
    return out


def own_album(store, ctx, album_id, name="id"):
    user = current_syv_user(store, ctx)
    if not album_id:
        raise ApiError("Missing parameter: %s" % name)
    album = store.albums.get(album_id)
    if album is None or album["user"] != user["id"]:
        raise ApiError("Album %s not found" % album_id)
    return album


def own_asset(store, ctx, asset_id):
    user = current_syv_user(store, ctx)
    asset = store.assets.get(asset_id or "")
    if asset is None or store.albums[asset["album"]]["user"] != user["id"]:
        raise ApiError("Asset %s not found" % asset_id)
    return asset


def set_album_fields(album, params):
    for key in ("title", "note", "location", "destination"):
        if params.get(key) is not None:
            album[key] = params[key]
    for key in ("startDate", "endDate"):
        if params.get(key) is not None:
            album[key] = album_date(parse_app_date(params[key], key))
    if not album.get("title", "").strip():
        raise ApiError("Please give the album a title.")
    if not album.get("startDate") or not album.get("endDate"):
        raise ApiError("Please give the album a start and an end date.")
    if datetime.strptime(album["endDate"], ALBUM_DATE_FORMAT) < datetime.strptime(album["startDate"], ALBUM_DATE_FORMAT):
        raise ApiError("The end date is before the start date.")


def api_album_create(store, params, ctx):
    user = current_syv_user(store, ctx)
    album = {"id": None, "user": user["id"], "created": album_date(datetime.now()), "title": "",
             "startDate": None, "endDate": None, "note": "", "location": "", "destination": "",
             "coverImage": 0}
    set_album_fields(album, params)
    with store.lock:
        album["id"] = store.new_id()
        store.albums[album["id"]] = album
    return "album", album_json(store, album)


def api_album_update(store, params, ctx):
    album = own_album(store, ctx, params.get("id"))
    changed = dict(album)
    set_album_fields(changed, params)
    cover = to_int(params.get("coverImage"), "coverImage", 0)
    if cover:
        asset = store.assets.get(str(cover))
        if asset is None or asset["album"] != album["id"]:
            raise ApiError("Asset %s is not in this album" % cover)
        if asset["type"] == "N":
            raise ApiError("A note can't be the album cover.")
        changed["coverImage"] = cover
    album.update(changed)
    return "album", album_json(store, album)


def api_album_delete(store, params, ctx):
    album = own_album(store, ctx, params.get("id"))
    with store.lock:
        for asset in [a for a in store.assets.values() if a["album"] == album["id"]]:
            remove_asset(store, asset)
        del store.albums[album["id"]]
    return None, None


def api_album_list(store, params, ctx):
    user = current_syv_user(store, ctx)
    albums = [a for a in store.albums.values() if a["user"] == user["id"]]
    albums.sort(key=lambda a: datetime.strptime(a["startDate"], ALBUM_DATE_FORMAT), reverse=True)
    return "albums", [album_json(store, a) for a in albums]


def remove_asset(store, asset):
    stored = asset.get("_file")
    if stored and os.path.exists(stored):
        os.remove(stored)
    album = store.albums.get(asset["album"])
    if album and str(album.get("coverImage")) == asset["id"]:
        album["coverImage"] = 0
    del store.assets[asset["id"]]


def api_asset_create(store, params, ctx, files=None):
    """Both forms of /services/assetServices/create: the plain form (a note: type, album,
    source as the enum name, description) and the multipart upload (source code, type,
    fileLocation, uid, album, and the file part "file" for camera pictures)."""
    album = own_album(store, ctx, params.get("album"), "album")
    asset_type = (params.get("type") or "").upper()
    if asset_type not in ASSET_TYPES:
        raise ApiError("Unknown asset type: %s" % params.get("type"))
    source = ASSET_SOURCES.get((params.get("source") or "").upper())
    if source is None:
        raise ApiError("Unknown asset source: %s" % params.get("source"))
    uid = params.get("uid") or None
    with store.lock:
        if uid:
            for existing in store.assets.values():
                if existing["album"] == album["id"] and existing.get("uid") == uid:
                    return None, None  # the same picture sent again (an upload retried)
        asset = {"id": store.new_id(), "album": album["id"], "type": asset_type, "source": source,
                 "uid": uid, "title": params.get("title") or "", "name": "",
                 "description": params.get("description") or ""}
        if asset_type == "N":
            if not asset["description"].strip():
                raise ApiError("A note needs some text.")
            asset["assetPath"] = None
            asset["thumbnail"] = None
        else:
            upload = (files or {}).get("file")
            location = params.get("fileLocation") or ""
            if upload is not None:
                name = os.path.basename(upload["filename"] or location or "upload")
                asset["name"] = name
                stored = os.path.join(store.upload_dir, "%s-%s" % (asset["id"], re.sub(r"[^A-Za-z0-9._-]", "_", name)))
                with open(stored, "wb") as out:
                    out.write(upload["data"])
                asset["_file"] = stored
                asset["assetPath"] = ctx.base_url + "/uploads/" + quote(os.path.basename(stored))
            elif source == "CR":
                raise ApiError("A camera asset must carry its file.")
            elif location.startswith("http://") or location.startswith("https://"):
                asset["name"] = os.path.basename(urlsplit(location).path)
                asset["assetPath"] = location
            else:
                raise ApiError("Missing file or fileLocation.")
            asset["thumbnail"] = asset["assetPath"] if asset_type == "I" else ctx.base_url + "/images/syv/video-thumbnail.png"
        store.assets[asset["id"]] = asset
    log("asset %s stored in album %s (%s, %s)" % (asset["id"], album["id"], asset_type, source))
    return None, None


def api_asset_update(store, params, ctx):
    asset = own_asset(store, ctx, params.get("id"))
    for key in ("title", "description"):
        if params.get(key) is not None:
            asset[key] = params[key]
    return None, None


def api_asset_delete(store, params, ctx):
    asset = own_asset(store, ctx, params.get("id"))
    with store.lock:
        remove_asset(store, asset)
    return None, None


def album_assets(store, album):
    assets = [a for a in store.assets.values() if a["album"] == album["id"]]
    return sorted(assets, key=lambda a: int(a["id"]) if a["id"].isdigit() else 0)


def api_asset_list(store, params, ctx):
    """SYVAlbumAssets at the root: the album and its assets, oldest first."""
    album = own_album(store, ctx, params.get("albumid"), "albumid")
    return None, {"album": album_json(store, album), "assets": [asset_json(a) for a in album_assets(store, album)]}


# Every service the app calls: path -> handler. The path_* values come from settings.xml.
SERVICES = {
    "/services/memberServices/authenticate": api_member_auth,
    "/services/homepageServices/slider": api_home_slider,
    "/services/experienceServices/list": api_experiences_list,
    "/services/experienceServices/detail": api_experience_detail,
    "/services/experienceServices/listContent": api_experience_list_content,
    "/services/experienceServices/view": api_experience_view,
    "/services/regionServices/list": api_destinations_list,
    "/services/regionServices/children": api_destination_children,
    "/services/regionServices/detail": api_destination_detail,
    "/services/regionServices/listContent": api_destination_list_content,
    "/services/regionServices/view": api_destination_view,
    "/services/resortServices/details": api_resort_details,
    "/services/resortServices/search": api_resort_search,
    "/services/resortServices/weather": api_resort_weather,
    "/services/destinationServices/list": api_syv_destinations,
    "/services/userServices/login": api_user_login,
    "/services/userServices/loggedIn": api_user_logged_in,
    "/services/userServices/logout": api_user_logout,
    "/services/userServices/create": api_user_create,
    "/services/userServices/update": api_user_update,
    "/services/userServices/forgotPassword": api_user_forgot_password,
    "/services/userServices/createFacebookLink": api_user_facebook_link,
    "/services/albumServices/create": api_album_create,
    "/services/albumServices/update": api_album_update,
    "/services/albumServices/delete": api_album_delete,
    "/services/albumServices/getAlbums": api_album_list,
    "/services/assetServices/create": api_asset_create,
    "/services/assetServices/update": api_asset_update,
    "/services/assetServices/delete": api_asset_delete,
    "/services/assetServices/getAlbumAssets": api_asset_list,
}


# --------------------------------------------------------------------------------------------
# Web pages
# --------------------------------------------------------------------------------------------

def page(title, body, head=""):
    """A plain page. The site's header and footer carry the ids site-header and site-footer
    (the app's hideElements.js may hide them inside its web view)."""
    return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            "<title>%s</title><style>"
            "body{font-family:sans-serif;margin:0;color:#223}main{padding:16px}"
            "#site-header,#site-footer{background:#1f4e79;color:#fff;padding:10px 16px}"
            ".error{color:#b00020}label{display:block;margin-top:10px}"
            ".tiles{display:flex;flex-wrap:wrap;gap:8px}.tile{width:140px;border:1px solid #ccd;padding:4px}"
            ".tile img{width:140px;height:140px;object-fit:cover}table td{padding:2px 10px 2px 0}"
            "</style>%s</head><body>"
            "<header id=\"site-header\">Vacations</header><main>%s</main>"
            "<footer id=\"site-footer\">Vacations &middot; this machine's replacement site</footer>"
            "</body></html>") % (html.escape(title), head, body)


# The sign-in page at url_login (http://127.0.0.1:8089/member/login).
# Its form, for the app's singIn.js and checkLogin.js:
#   form    id="login-form"     method POST, action /member/login
#   input   id="username"       name="username"   (the member's email)
#   input   id="password"       name="password"
#   select  id="memberType"     name="memberType" (options WEEKS, POINTS)
#   button  id="login-submit"   type submit
#   div     id="login-error"    present only on the answer to a failed sign-in; its text is the
#                               message. That answer is again at url_login, so the app injects its
#                               scripts once more: with #login-error on the page, don't submit
#                               again, report the message (Android.errorLogin).
# A right sign-in answers 303 to /member/home (any other URL means success to the app) and sets
# the member's session cookie, which the member pages need.
def login_page(error=None, username="", member_type="WEEKS"):
    options = "".join("<option value=\"%s\"%s>%s</option>" % (t, " selected" if t == member_type else "", t.title())
                      for t in ("WEEKS", "POINTS"))
    error_html = "<div id=\"login-error\" class=\"error\">%s</div>" % html.escape(error) if error else ""
    return page("Member sign in",
                "<h1>Member sign in</h1>%s"
                "<form id=\"login-form\" method=\"post\" action=\"/member/login\">"
                "<label for=\"username\">Email</label>"
                "<input id=\"username\" name=\"username\" type=\"email\" value=\"%s\">"
                "<label for=\"password\">Password</label>"
                "<input id=\"password\" name=\"password\" type=\"password\">"
                "<label for=\"memberType\">Account type</label>"
                "<select id=\"memberType\" name=\"memberType\">%s</select>"
                "<p><button id=\"login-submit\" type=\"submit\">Sign in</button></p></form>"
                % (error_html, html.escape(username), options))


MEMBER_PAGES = ("home", "account", "offers", "deposits", "search", "vacations")


def vacation_rows(details, key):
    vacations = ((details.get(key) or {}).get("VacationDetails")) or []
    if not vacations:
        return "<p>None.</p>"
    rows = "".join("<tr><td>%s</td><td>%s</td><td>%s &ndash; %s</td></tr>"
                   % tuple(html.escape(str(v.get(k, ""))) for k in ("resortID", "resortName", "vacationStartDate", "vacationEndDate"))
                   for v in vacations)
    return "<table>%s</table>" % rows


def member_page(store, name, member, params):
    details = member["details"]
    first = html.escape(details.get("firstName", ""))
    points = member["memberType"] == "POINTS"
    if name == "home":
        body = "<h1>Welcome, %s</h1><p>You are signed in.</p>" % first
    elif name == "account":
        body = ("<h1>My account</h1><table><tr><td>Name</td><td>%s %s</td></tr>"
                "<tr><td>Membership</td><td>%s (%s)</td></tr>"
                "<tr><td>Paid through</td><td>%s</td></tr>"
                % (first, html.escape(details.get("lastName", "")), html.escape(member["memberType"]),
                   html.escape(details.get("memberTier", "")), html.escape(details.get("paidThruDate", ""))))
        if points:
            body += ("<tr><td>Points this use year</td><td>%s</td></tr><tr><td>Points next use year</td><td>%s</td></tr>"
                     % (details.get("currentUseYeatPoints"), details.get("nextUseYearPoints")))
        body += "</table>"
    elif name == "offers":
        body = "<h1>My offers</h1><p>You have %d offers waiting.</p>" % details.get("eligibleOffersCount", 0)
    elif name == "deposits":
        body = "<h1>My deposits</h1><p>You have %d deposits you can use.</p>" % details.get("eligibleDeposistsCount", 0)
    elif name == "search":
        body = ("<h1>Search vacations</h1><form method=\"get\" action=\"/member/search\">"
                "<input type=\"hidden\" name=\"type\" value=\"%s\"><label for=\"q\">Where to?</label>"
                "<input id=\"q\" name=\"q\" value=\"%s\"><button type=\"submit\">Search</button></form>"
                % (html.escape(member["memberType"]), html.escape(params.get("q", ""))))
        if params.get("q"):
            found = api_resort_search(store, {"pattern": params["q"], "sort": "NAME"}, None)[1]["resorts"]
            body += "<ul>%s</ul>" % "".join("<li>%s &ndash; %s</li>" % (html.escape(r["name"]), html.escape(r.get("city", "")))
                                            for r in found) if found else "<p>No resorts match.</p>"
    else:
        body = ("<h1>My vacations</h1><h2>Upcoming</h2>%s<h2>Past</h2>%s"
                % (vacation_rows(details, "confirmedFutureVacations"), vacation_rows(details, "vacationHistory")))
    body += "<p><a href=\"/member/logout\">Sign out</a></p>"
    return page(name.title(), body)


PLAIN_PAGES = {
    "feedback": ("Feedback", "<p>Tell us how we are doing: write to feedback@vacations.example.</p>"),
    "facebook": ("Facebook", "<p>Follow us on Facebook.</p>"),
    "twitter": ("Twitter", "<p>Follow us on Twitter.</p>"),
    "youtube": ("YouTube", "<p>Watch our vacation videos on YouTube.</p>"),
    "hours": ("Hours of operation", "<p>Member contact center: Monday to Friday, 8:00 a.m. to 8:00 p.m. ET; Saturday, 9:00 a.m. to 5:00 p.m. ET.</p>"),
    "registration": ("Become a member", "<p>Join to exchange your timeshare week or points for vacations all over the world.</p>"),
    "forgot": ("Forgot your user name or password?", "<p>Enter the email of your membership and we will send you a link.</p>"
                                                     "<form><label for=\"email\">Email</label><input id=\"email\" name=\"email\"></form>"),
}


def plain_page(store, name, params):
    if name in PLAIN_PAGES:
        title, body = PLAIN_PAGES[name]
        return page(title, "<h1>%s</h1>%s" % (html.escape(title), body))
    if name == "availability":
        resort = store.resorts.get(params.get("resort", ""))
        if resort is None:
            return None
        return page("Check availability",
                    "<h1>Check availability</h1><p>%s, %s</p><p>Check-in day: %s</p>"
                    % (html.escape(resort["name"]), html.escape(resort.get("city", "")), html.escape(resort.get("checkin_days", ""))))
    kind, _, item_id = name.partition("/")
    if kind == "resorts" and item_id in store.resorts:
        resort = store.resorts[item_id]
        return page(resort["name"], "<h1>%s</h1><p>%s</p><p>%s</p><p>%s</p>" % tuple(
            html.escape(x) for x in (resort["name"], resort_location_text(resort), resort["description"], resort["phone"])))
    if kind == "content" and item_id:
        for item in store.content:
            if str(item["_id"]) == item_id:
                title = item.get("title") or item.get("name")
                details = " &middot; ".join(html.escape(str(item[k])) for k in ("locality", "location") if item.get(k))
                return page(title, "<h1>%s</h1><p>%s</p>" % (html.escape(title), details))
    return None


TERMS = ("<h1>Share Your Vacation: terms of use</h1>"
         "<p>You keep the rights to the pictures, videos and notes you add. You allow us to show them "
         "to the people you share an album with.</p>"
         "<p>Only add what you have the right to share. An album you share can be seen by anyone who has its link "
         "while sharing is on in your settings.</p>")


def album_tile(asset, mosaic):
    asset_id = html.escape(asset["id"])
    click = " onclick=\"showDetails('%s')\"" % asset_id if mosaic else ""
    if asset["type"] == "N":
        inner = "<p class=\"note\">%s</p>" % html.escape(asset.get("description") or "")
    else:
        inner = "<img src=\"%s\" alt=\"%s\">" % (html.escape(asset.get("thumbnail") or ""), html.escape(asset.get("title") or ""))
        if asset.get("title"):
            inner += "<div>%s</div>" % html.escape(asset["title"])
        if mosaic:
            inner += "<button class=\"cover\" onclick=\"setCover(event, %s)\">Cover</button>" % asset_id
    return "<div class=\"tile\" id=\"asset-%s\"%s>%s</div>" % (asset_id, click, inner)


# The mosaic calls the app's bridge "RCIAndroid" (SYVViewAlbumsFragment.WebAppInterface):
# a tile tap -> showImageDetails(assetId); a tile's Cover button -> setCoverImage(assetId, 0, 0);
# the page loaded -> mosaicLoaded().
MOSAIC_SCRIPT = """<script>
function bridge() { return window.RCIAndroid; }
function showDetails(id) { if (bridge()) bridge().showImageDetails(String(id)); }
function setCover(e, id) { e.stopPropagation(); if (bridge()) bridge().setCoverImage(id, 0, 0); }
window.addEventListener('load', function () { if (bridge()) bridge().mosaicLoaded(); });
</script>"""


def album_page(store, params, mosaic):
    album = store.albums.get(params.get("album", ""))
    if album is None:
        return None
    owner = store.syv_users[album["user"]]
    start = datetime.strptime(album["startDate"], ALBUM_DATE_FORMAT)
    end = datetime.strptime(album["endDate"], ALBUM_DATE_FORMAT)
    heading = "<h1>%s</h1><p>%s &middot; %s &ndash; %s</p>" % (
        html.escape(album["title"]), html.escape(album.get("location") or ""),
        start.strftime("%b %d, %Y"), end.strftime("%b %d, %Y"))
    if not mosaic and owner["shareable"] != "Y":
        return page(album["title"], heading + "<p>This album is private.</p>")
    assets = album_assets(store, album)
    tiles = "".join(album_tile(a, mosaic) for a in assets) or "<p id=\"empty\">No pictures yet.</p>"
    body = heading + "<div class=\"tiles\">%s</div>" % tiles
    if album.get("note"):
        body += "<p>%s</p>" % html.escape(album["note"])
    return page(album["title"], body, MOSAIC_SCRIPT if mosaic else "")


# --------------------------------------------------------------------------------------------
# Twitter (OAuth 1.0a with HMAC-SHA1, as twitter4j 4.0.7 does it) and statuses
# --------------------------------------------------------------------------------------------

def oauth_escape(value):
    return quote(value, safe="-._~")


def parse_oauth_header(value):
    if not value or not value.startswith("OAuth "):
        return {}
    params = {}
    for part in re.findall(r'(\w+)="([^"]*)"', value):
        params[part[0]] = unquote(part[1])
    return params


def check_oauth(store, ctx, token_secret_of):
    """Checks the request's OAuth signature; returns the OAuth parameters."""
    oauth = parse_oauth_header(ctx.headers.get("Authorization"))
    app = store.seed["twitter"]
    if oauth.get("oauth_consumer_key") != app["consumer_key"]:
        raise TwitterError(401, 89, "Invalid or expired token.")
    token = oauth.get("oauth_token")
    token_secret = ""
    if token is not None:
        token_secret = token_secret_of(token)
        if token_secret is None:
            raise TwitterError(401, 89, "Invalid or expired token.")
    pairs = [(k, v) for k, v in oauth.items() if k != "oauth_signature" and k != "realm"]
    pairs += ctx.form_params_list
    normalized = "&".join("%s=%s" % kv for kv in sorted((oauth_escape(k), oauth_escape(v)) for k, v in pairs))
    base_url = "%s%s" % (ctx.base_url, ctx.path_only)
    base = "&".join((ctx.method, oauth_escape(base_url), oauth_escape(normalized)))
    key = "%s&%s" % (oauth_escape(app["consumer_secret"]), oauth_escape(token_secret))
    expected = base64.b64encode(hmac.new(key.encode(), base.encode(), hashlib.sha1).digest()).decode()
    if not hmac.compare_digest(expected, oauth.get("oauth_signature", "")):
        raise TwitterError(401, 32, "Could not authenticate you.")
    return oauth


class TwitterError(Exception):
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


def twitter_date(moment):
    return moment.strftime("%a %b %d %H:%M:%S +0000 %Y")


def twitter_user_json(store, user_id):
    account = next(a for a in store.seed["twitter"]["accounts"] if a["user_id"] == user_id)
    return {"id": int(user_id), "id_str": user_id, "name": account["name"],
            "screen_name": account["screen_name"], "created_at": account["created_at"],
            "profile_image_url": account["profile_image_url"], "profile_image_url_https": account["profile_image_url"],
            "statuses_count": len([s for s in store.twitter_statuses if s["user_id"] == user_id])}


def status_json(store, status):
    return {"id": status["id"], "id_str": str(status["id"]), "created_at": status["created_at"], "text": status["text"],
            "source": "Vacations app", "truncated": False, "favorited": False, "retweeted": False,
            "retweet_count": 0, "favorite_count": 0, "lang": "en",
            "entities": {"hashtags": [], "symbols": [], "user_mentions": [], "urls": []},
            "user": twitter_user_json(store, status["user_id"])}


def twitter_request_token(store, ctx):
    oauth = check_oauth(store, ctx, lambda token: None)
    callback = oauth.get("oauth_callback") or ctx.params.get("oauth_callback")
    if not callback:
        raise TwitterError(401, 32, "Missing oauth_callback.")
    token, secret = secrets.token_hex(16), secrets.token_hex(16)
    store.twitter_request_tokens[token] = {"secret": secret, "callback": callback, "verifier": None, "user_id": None}
    return urlencode({"oauth_token": token, "oauth_token_secret": secret, "oauth_callback_confirmed": "true"})


def twitter_access_token(store, ctx):
    def secret_of(token):
        request = store.twitter_request_tokens.get(token)
        return request["secret"] if request else None
    oauth = check_oauth(store, ctx, secret_of)
    request = store.twitter_request_tokens.get(oauth["oauth_token"])
    verifier = oauth.get("oauth_verifier") or ctx.params.get("oauth_verifier")
    if request["verifier"] is None or verifier != request["verifier"]:
        raise TwitterError(401, 32, "Invalid oauth_verifier parameter")
    del store.twitter_request_tokens[oauth["oauth_token"]]
    account = next(a for a in store.seed["twitter"]["accounts"] if a["user_id"] == request["user_id"])
    token = "%s-%s" % (account["user_id"], secrets.token_hex(16))
    secret = secrets.token_hex(16)
    store.twitter_access_tokens[token] = {"secret": secret, "user_id": account["user_id"]}
    return urlencode({"oauth_token": token, "oauth_token_secret": secret,
                      "user_id": account["user_id"], "screen_name": account["screen_name"]})


def twitter_authorize_page(store, params):
    """GET /oauth/authenticate or /oauth/authorize?oauth_token=T shows the consent page; its
    buttons (GET /oauth/authorize?oauth_token=T&decision=allow|deny) answer 302 to the app's
    callback with oauth_token and oauth_verifier (or denied=T)."""
    token = params.get("oauth_token", "")
    request = store.twitter_request_tokens.get(token)
    if request is None:
        return 403, page("Twitter", "<h1>This page is no longer valid.</h1>"), None
    decision = params.get("decision")
    if decision in ("allow", "deny"):
        separator = "&" if "?" in request["callback"] else "?"
        if decision == "deny":
            return 302, None, request["callback"] + separator + urlencode({"denied": token})
        account = store.seed["twitter"]["accounts"][0]
        request["verifier"] = secrets.token_hex(8)
        request["user_id"] = account["user_id"]
        return 302, None, request["callback"] + separator + urlencode({"oauth_token": token, "oauth_verifier": request["verifier"]})
    account = store.seed["twitter"]["accounts"][0]
    body = ("<h1>Authorize %s to use your account?</h1><p>Signed in as @%s</p>"
            "<form method=\"get\" action=\"/oauth/authorize\"><input type=\"hidden\" name=\"oauth_token\" value=\"%s\">"
            "<button id=\"allow\" name=\"decision\" value=\"allow\">Authorize app</button> "
            "<button id=\"cancel\" name=\"decision\" value=\"deny\">Cancel</button></form>"
            % (html.escape(store.seed["twitter"]["app_name"]), html.escape(account["screen_name"]), html.escape(token)))
    return 200, page("Authorize app", body), None


def twitter_access(store, ctx):
    def secret_of(token):
        access = store.twitter_access_tokens.get(token)
        return access["secret"] if access else None
    oauth = check_oauth(store, ctx, secret_of)
    if "oauth_token" not in oauth:
        raise TwitterError(401, 89, "Invalid or expired token.")
    return store.twitter_access_tokens[oauth["oauth_token"]]["user_id"]


def twitter_update_status(store, ctx):
    user_id = twitter_access(store, ctx)
    text = ctx.params.get("status", "")
    if not text.strip():
        raise TwitterError(403, 170, "Missing required parameter: status.")
    if len(text) > 280:
        raise TwitterError(403, 186, "Status is over 280 characters.")
    with store.lock:
        if any(s["user_id"] == user_id and s["text"] == text for s in store.twitter_statuses):
            raise TwitterError(403, 187, "Status is a duplicate.")
        status = {"id": int(time.time() * 1000) * 1000 + len(store.twitter_statuses), "user_id": user_id,
                  "text": text, "created_at": twitter_date(datetime.utcnow())}
        store.twitter_statuses.append(status)
    log("twitter: @%s posted status %s: %s" % (twitter_user_json(store, user_id)["screen_name"], status["id"], text))
    return status_json(store, status)


def twitter_timeline(store, ctx):
    user_id = twitter_access(store, ctx)
    mine = [s for s in store.twitter_statuses if s["user_id"] == user_id]
    return [status_json(store, s) for s in reversed(mine)]


# --------------------------------------------------------------------------------------------
# Analytics (Adobe Mobile SDK 4.x hits)
# --------------------------------------------------------------------------------------------

def decode_context_data(pairs):
    """Adobe's nested context data ("c.", "a.", ..., ".a", ".c") into flat "a.Key" names."""
    flat, other, stack = {}, {}, []
    for key, value in pairs:
        if key.endswith(".") and not key.startswith("."):
            stack.append(key[:-1])
        elif key.startswith(".") and not key.endswith("."):
            if stack:
                stack.pop()
        elif stack:
            flat[".".join(stack[1:] + [key])] = value
        else:
            other[key] = value
    return other, flat


def log_hit(ctx):
    variables, context = decode_context_data(ctx.all_params_list)
    page_name = variables.get("pageName") or variables.get("gn") or ""
    events = variables.get("events") or context.get("&&events") or ""
    action = context.get("a.action") or variables.get("pev2", "")
    log("analytics hit: pageName=%r events=%r action=%r context=%s" % (page_name, events, action, json.dumps(context, sort_keys=True)))


# --------------------------------------------------------------------------------------------
# HTTP
# --------------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    server_version = "VacationsBackend/1.0"
    protocol_version = "HTTP/1.0"
    store = None

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    # ---- request parsing ----

    def _read(self):
        split = urlsplit(self.path)
        self.path_only = split.path
        query_pairs = parse_qsl(split.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        self.files = {}
        body_pairs = []
        content_type = self.headers.get("Content-Type") or ""
        if content_type.startswith("multipart/form-data"):
            message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + content_type.encode() + b"\r\nMIME-Version: 1.0\r\n\r\n" + body)
            for part in message.iter_parts():
                name = part.get_param("name", header="content-disposition")
                filename = part.get_param("filename", header="content-disposition")
                data = part.get_payload(decode=True) or b""
                if filename is not None:
                    self.files[name] = {"filename": filename, "data": data,
                                        "content_type": part.get_content_type()}
                else:
                    charset = part.get_content_charset() or "utf-8"
                    body_pairs.append((name, data.decode(charset, "replace")))
        elif body:
            body_pairs = parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True)
        self.all_params_list = query_pairs + body_pairs
        # What an OAuth signature covers: the query and a form-encoded body (not multipart parts).
        self.form_params_list = query_pairs + ([] if self.files or content_type.startswith("multipart/") else body_pairs)
        self.params = dict(self.all_params_list)

    @property
    def base_url(self):
        return "http://%s" % (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])

    @property
    def method(self):
        return self.command

    # ---- sessions ----

    def _session_id(self):
        jar = cookies.SimpleCookie()
        try:
            jar.load(self.headers.get("Cookie") or "")
        except cookies.CookieError:
            return None
        return jar[SESSION_COOKIE].value if SESSION_COOKIE in jar else None

    def session(self, create=False):
        """The caller's session (a dict), kept under the session cookie; None when it has none
        and create is False."""
        with self.store.lock:
            sid = self._session_id()
            if sid in self.store.sessions:
                return self.store.sessions[sid]
            if not create:
                return None
            sid = uuid.uuid4().hex
            self.store.sessions[sid] = {}
            self.new_cookies.append("%s=%s; Path=/; HttpOnly" % (SESSION_COOKIE, sid))
            return self.store.sessions[sid]

    # ---- replies ----

    def _send(self, status, body, content_type, extra=()):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        for cookie in self.new_cookies:
            self.send_header("Set-Cookie", cookie)
        for name, value in extra:
            self.send_header(name, value)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj, status=200):
        self._send(status, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def send_html(self, text, status=200):
        self._send(status, text.encode("utf-8"), "text/html; charset=utf-8")

    def send_placeholder(self):
        with open(PLACEHOLDER_FILE, "rb") as f:
            self._send(200, f.read(), "image/png")

    def redirect(self, location, status=303):
        self._send(status, b"", "text/plain", [("Location", location)])

    def not_found(self):
        self.send_html(page("Not found", "<h1>Not found</h1><p>%s</p>" % html.escape(self.path_only)), 404)

    # ---- dispatch ----

    def do_GET(self):
        self._handle()

    def do_POST(self):
        self._handle()

    def do_HEAD(self):
        self._handle()

    def _handle(self):
        self.new_cookies = []
        try:
            self._read()
            self._route()
        except Exception as error:  # a fault here must not kill the server
            log("error on %s %s: %r" % (self.command, self.path, error))
            import traceback
            traceback.print_exc()
            try:
                self.send_html(page("Server error", "<h1>Server error</h1>"), 500)
            except Exception:
                pass

    def _route(self):
        path = self.path_only
        store = self.store
        if path in SERVICES:
            self._service(SERVICES[path])
        elif path == "/health":
            self.send_json({"status": "OK"})
        elif path.startswith("/b/ss/"):
            log_hit(self)
            self._send(200, PIXEL_GIF, "image/gif")
        elif path.startswith("/images/"):
            self.send_placeholder()
        elif path.startswith(RESORT_ASSETS):
            self._resort_asset(path[len(RESORT_ASSETS):])
        elif path.startswith("/uploads/"):
            self._upload(path[len("/uploads/"):])
        elif path == "/member/login":
            self._member_login()
        elif path == "/member/logout":
            session = self.session()
            if session:
                session.pop("member", None)
            self.redirect("/member/login")
        elif path.startswith("/member/") and path[len("/member/"):] in MEMBER_PAGES:
            session = self.session()
            member = next((m for m in store.members if session and m["username"] == session.get("member")), None)
            if member is None:
                self.redirect("/member/login")
            else:
                self.send_html(member_page(store, path[len("/member/"):], member, self.params))
        elif path.startswith("/pages/"):
            text = plain_page(store, path[len("/pages/"):], self.params)
            self.send_html(text) if text else self.not_found()
        elif path == "/facebook/terms":
            self.send_html(page("Terms of use", TERMS))
        elif path in ("/album/view", "/album/mosaic"):
            text = album_page(store, self.params, path == "/album/mosaic")
            self.send_html(text) if text else self.not_found()
        elif path in ("/oauth/authorize", "/oauth/authenticate"):
            status, text, location = twitter_authorize_page(store, self.params)
            self.redirect(location, 302) if location else self.send_html(text, status)
        elif path in ("/oauth/request_token", "/oauth/access_token", "/1.1/statuses/update.json",
                      "/1.1/statuses/user_timeline.json"):
            self._twitter(path)
        else:
            self.not_found()

    def _service(self, handler):
        try:
            if handler is api_asset_create:
                member, value = handler(self.store, self.params, self, self.files)
            else:
                member, value = handler(self.store, self.params, self)
            reply = {"status": "OK"}
            if member is None and isinstance(value, dict):
                reply.update(value)  # a reply read from the JSON root
            elif member is not None:
                reply[member] = value
        except ApiError as error:
            reply = {"status": "ERR", "errmsg": str(error)}
            log("%s -> ERR %s" % (self.path_only, error))
        self.send_json(reply)

    def _resort_asset(self, name):
        """<resort id><asset type><number>L.jpg: the placeholder picture for each photo that the
        resort's asset counts name, 404 for any other."""
        match = re.fullmatch(r"(.+)([A-Z])(\d{2,})L\.jpg", name)
        resort = self.store.resorts.get(match.group(1)) if match else None
        if resort and any(a.get("atype") == match.group(2) and 1 <= int(match.group(3)) <= int(a.get("acount") or 0)
                          for a in resort.get("assets", [])):
            self.send_placeholder()
        else:
            self.not_found()

    def _upload(self, name):
        stored = os.path.join(self.store.upload_dir, os.path.basename(unquote(name)))
        if not os.path.isfile(stored):
            return self.not_found()
        with open(stored, "rb") as f:
            data = f.read()
        self._send(200, data, mimetypes.guess_type(stored)[0] or "application/octet-stream")

    def _member_login(self):
        if self.command != "POST":
            return self.send_html(login_page())
        username = self.params.get("username", "")
        member_type = self.params.get("memberType", "WEEKS")
        try:
            member = find_member(self.store, username, self.params.get("password", ""), member_type)
        except ApiError as error:
            log("member web sign-in refused for %r: %s" % (username, error))
            return self.send_html(login_page(str(error), username, member_type))
        self.session(create=True)["member"] = member["username"]
        log("member web sign-in: %s (%s)" % (member["username"], member["memberType"]))
        self.redirect("/member/home")

    def _twitter(self, path):
        try:
            if path == "/oauth/request_token":
                self._send(200, twitter_request_token(self.store, self).encode(), "text/plain; charset=utf-8")
            elif path == "/oauth/access_token":
                self._send(200, twitter_access_token(self.store, self).encode(), "text/plain; charset=utf-8")
            elif path == "/1.1/statuses/update.json":
                self.send_json(twitter_update_status(self.store, self))
            else:
                self.send_json(twitter_timeline(self.store, self))
        except TwitterError as error:
            log("twitter %s -> %d %s" % (path, error.status, error.message))
            self.send_json({"errors": [{"code": error.code, "message": error.message}]}, error.status)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8089)
    args = parser.parse_args()
    with open(SEED_FILE, encoding="utf-8") as f:
        seed = json.load(f)
    upload_dir = tempfile.mkdtemp(prefix="vacations-backend-uploads-")
    Handler.store = Store(seed, upload_dir)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))  # so the uploads folder goes too
    log("backend replacement on http://%s:%d (uploads in %s)" % (args.host, args.port, upload_dir))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()
        shutil.rmtree(upload_dir, ignore_errors=True)


if __name__ == "__main__":
    main()
