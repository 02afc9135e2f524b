-- The s1039_loader package that DbAccessImpl calls, in its plainest PostgreSQL form.
-- Each function answers (mesaj, cod_raspuns), cod_raspuns 0 on success.

create schema if not exists s1039_loader;

create table if not exists s1039_loader.bilant1039 (
    id serial primary key,
    dec_id integer,
    luna varchar,
    an varchar,
    data_s varchar,
    cui varchar,
    den varchar,
    adresa varchar,
    telefon varchar,
    regcom varchar,
    caen varchar,
    bifamc varchar,
    bifadd varchar,
    tip_situatie varchar,
    tipbil varchar,
    codtt varchar,
    codjj varchar,
    codpp varchar,
    nume_admin varchar,
    nume_intocmit varchar,
    calit_intocmit varchar,
    nri_intocmit varchar,
    totalplata_a varchar
);

create or replace function s1039_loader.insert_bilant1039(
    p_luna varchar, p_an varchar, p_data_s varchar, p_cui varchar, p_den varchar, p_adresa varchar,
    p_telefon varchar, p_regcom varchar, p_caen varchar, p_bifamc varchar, p_bifadd varchar,
    p_tip_situatie varchar, p_tipbil varchar, p_codtt varchar, p_codjj varchar, p_codpp varchar,
    p_nume_admin varchar, p_nume_intocmit varchar, p_calit_intocmit varchar, p_nri_intocmit varchar,
    p_totalplata_a varchar, out mesaj varchar, out cod_raspuns integer) as $$
begin
    insert into s1039_loader.bilant1039 (luna, an, data_s, cui, den, adresa, telefon, regcom, caen,
        bifamc, bifadd, tip_situatie, tipbil, codtt, codjj, codpp, nume_admin, nume_intocmit,
        calit_intocmit, nri_intocmit, totalplata_a)
    values (p_luna, p_an, p_data_s, p_cui, p_den, p_adresa, p_telefon, p_regcom, p_caen,
        p_bifamc, p_bifadd, p_tip_situatie, p_tipbil, p_codtt, p_codjj, p_codpp, p_nume_admin,
        p_nume_intocmit, p_calit_intocmit, p_nri_intocmit, p_totalplata_a);
    mesaj := 'OK';
    cod_raspuns := 0;
end $$ language plpgsql;

-- the files' base name <cui>_<an>_<luna> of the row this session inserted last
create or replace function s1039_loader.validari_finale(out mesaj varchar, out cod_raspuns integer) as $$
begin
    select cui || '_' || an || '_' || luna into mesaj from s1039_loader.bilant1039
        where id = currval(pg_get_serial_sequence('s1039_loader.bilant1039', 'id'));
    cod_raspuns := 0;
end $$ language plpgsql;

-- closes the row this session inserted last with the declaration's key
create or replace function s1039_loader.end_declaratie(p_dec_id integer, out mesaj varchar, out cod_raspuns integer) as $$
begin
    update s1039_loader.bilant1039 set dec_id = p_dec_id
        where id = currval(pg_get_serial_sequence('s1039_loader.bilant1039', 'id'));
    mesaj := 'OK';
    cod_raspuns := 0;
end $$ language plpgsql;
